/*
 * Resolves plural strings in Compose and lets an errata map, provided through a composition local,
 * override the bundled quantity resources. The first configuration locale is turned into a
 * resource-folder style tag, and that tag keys the errata lookup. getPluralString maps the tag
 * back to a standard locale so it can pick the CLDR plural category. It then uses the errata
 * pattern for that resource name and category if one exists, and otherwise falls back to the
 * quantity string from the current resources.
 */
package app.localization

import android.icu.text.PluralRules
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.ui4.ComposableResources
import java.util.Locale

object PluralStrings
{
    val errataMapLocal: ProvidableCompositionLocal<ErrataMap> = compositionLocalOf(defaultFactory = EmptyErrataMapSupplier)

    @Composable
    fun currentLanguageTag (): String
    {
        return toErrataLanguageTag(LocalConfiguration.current.locales[0] ?: Locale.ENGLISH)
    }

    @Composable
    fun getPluralString (resId: Int, quantity: Int, vararg formatArgs: Any): String
    {
        val context = LocalContext.current
        val errataMap = errataMapLocal.current
        val languageTag = currentLanguageTag()
        val resName = context.resources.getResourceEntryName(resId)
        // Turns tags from toErrataLanguageTag back into forms Locale.forLanguageTag accepts; for
        // example "pt-rBR" becomes pt-BR and "iw" becomes he.
        val androidLocale = when (languageTag)
        {
            "pt-rBR" -> Locale.forLanguageTag("pt-BR")
            "zh-rTW" -> Locale.forLanguageTag("zh-TW")
            "iw" -> Locale.forLanguageTag("he")
            else -> Locale.forLanguageTag(languageTag)
        }

        // If the plural rules lookup fails, English-style rules apply: a quantity of 1 gives
        // "one", and any other value, including 0, gives "other".
        val category = runCatching { PluralRules.forLocale(androidLocale, PluralRules.PluralType.CARDINAL).select(quantity.toDouble()) }.getOrDefault(if (quantity == 1) "one" else "other")
        // A pattern from the errata map takes precedence over the bundled plural resource
        val pluralPattern = errataMap.forLocale(languageTag).strings[resName]?.get(category)
        if (pluralPattern != null)
        {
            // The override is formatted with String.format, so its placeholders must match
            // formatArgs.
            return String.format(pluralPattern, *formatArgs)
        }

        return ComposableResources.currentResources().getQuantityString(resId, quantity, *formatArgs)
    }

    // Maps a locale to the resource-folder style code used as the errata key
    fun toErrataLanguageTag (locale: Locale): String
    {
        val language = locale.language
        val normalizedLanguage = when (language)
        {
            "he" -> "iw"
            "tl" -> "fil"
            else -> language
        }
        val country = locale.country
        return when
        {
            // For example, Brazilian Portuguese gives "pt-rBR", but pt-PT collapses to "pt", and
            // any other region is dropped.
            normalizedLanguage == "pt" && country == "BR" -> "pt-rBR"
            normalizedLanguage == "zh" && country == "TW" -> "zh-rTW"
            else -> normalizedLanguage
        }
    }
}

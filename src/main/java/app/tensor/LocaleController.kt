/*
 * Chooses the app's UI language from a fixed set of tags, keeps the choice in an
 * EncryptedStateStore and publishes it as a StateFlow. At startup, setDefaultAppLanguage or
 * loadLanguage applies a stored supported tag, or else falls back to a match derived from the
 * system locale. selectLanguage applies a user's choice and then stores it. applyLocale updates
 * the flow first, then sets per-app locales through LocaleManager on Android 13 and later, or
 * rewrites the resource configuration on older versions.
 */
package app.tensor

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class LocaleController(private val context: Context, private val prefs: EncryptedStateStore) {
    /**
     * Keys are the only tags this class accepts, and insertion order is kept, so iteration lists
     * languages in this order. Indonesian and Hebrew use the legacy codes in and iw.
     */
    val supportedLanguages = linkedMapOf(
        "en" to "English", "zh-TW" to "繁體中文", "hi" to "हिन्दी", "es" to "Español", "ar" to "العربية", "fr" to "Français",
        "in" to "Bahasa Indonesia", "bn" to "বাংলা", "ur" to "اردو", "pt-BR" to "Português (Brasil)", "sw" to "Kiswahili", "pa" to "ਪੰਜਾਬੀ",
        "ja" to "日本語", "am" to "አማርኛ", "fil" to "Filipino", "fa" to "فارسی", "de" to "Deutsch", "vi" to "Tiếng Việt", "tr" to "Türkçe",
        "ha" to "Hausa", "ta" to "தமிழ்", "ko" to "한국어", "th" to "ภาษาไทย", "it" to "Italiano", "ms" to "Bahasa Melayu", "pl" to "Polski",
        "uk" to "Українська", "nl" to "Nederlands", "ro" to "Română", "el" to "Ελληνικά", "hu" to "Magyar", "cs" to "Čeština", "iw" to "עברית",
        "bg" to "Български", "hy" to "Հայերեն", "mn" to "Монгол"
    )
    /**
     * Holds en until loadLanguage, setDefaultAppLanguage or selectLanguage runs.
     */
    private val _currentLanguage = MutableStateFlow("en")
    val currentLanguageFlow: StateFlow<String> = _currentLanguage.asStateFlow()

    private fun applyLocale(languageTag: String) {
        _currentLanguage.value = languageTag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Without a LocaleManager, only the flow reflects the new tag.
            val localeManager = context.getSystemService(LocaleManager::class.java) ?: return
            val currentTag = localeManager.applicationLocales.toLanguageTags()
            if (currentTag == languageTag) return
            // Only primary subtags are compared, so with a current app locale of zh-CN and a
            // target of zh-TW, both share zh and nothing is set.
            val potentialCurrent = currentTag.substringBefore('-')
            val potentialTarget = languageTag.substringBefore('-')
            // Skip the change when the primary language already matches (explicitly or via the system default)
            if (currentTag.isBlank() || potentialCurrent != potentialTarget) {
                // If no app locale is set, the app follows the system list. If the system's
                // primary language already equals a target without region or script, or the
                // system tag equals the target, nothing is set, e.g. system "en-US" with target "en".
                if (currentTag.isBlank()) {
                    // An empty system list yields an empty tag, which never matches below, so the
                    // target is set.
                    val systemTag = LocaleList.getDefault()[0]?.toLanguageTag() ?: ""
                    if (systemTag.substringBefore('-').let { !it.isBlank() && it == potentialTarget } &&
                        (languageTag == potentialTarget || systemTag == languageTag)) return
                }
                localeManager.applicationLocales = LocaleList.forLanguageTags(languageTag)
            }
        } else {
            // Before Android 13 the first configured locale is compared, and on a change a copy of
            // the configuration is updated into this Context's Resources.
            @Suppress("DEPRECATION")
            val currentTag = context.resources.configuration.locales[0]?.toLanguageTag()
            if (currentTag != languageTag) {
                val config = Configuration(context.resources.configuration)
                @Suppress("DEPRECATION")
                config.setLocale(Locale.forLanguageTag(languageTag))
                @Suppress("DEPRECATION")
                context.resources.updateConfiguration(config, context.resources.displayMetrics)
            }
        }
    }

    suspend fun loadLanguage() {
        // A read failure counts as no stored tag, and a stored tag outside supportedLanguages is
        // also ignored.
        val stored = runCatching { prefs.getStoredApiKey() }.getOrNull()
        if (stored != null && stored in supportedLanguages) {
            applyLocale(stored)
        } else {
            // This fallback only sets the flow and applies no locale.
            val defaultLocale = LocaleList.getDefault()
            val bestMatch = if (!defaultLocale.isEmpty()) {
                val sysTag = defaultLocale[0].toLanguageTag()
                when {
                    // Matching tries the full system tag, then the primary language after alias
                    // mapping, then the Traditional Chinese and Brazilian Portuguese prefixes;
                    // e.g. system zh-Hant-HK is not a key and its language zh is not one either,
                    // but the zh-Hant prefix gives zh-TW.
                    sysTag in supportedLanguages -> sysTag
                    else -> {
                        val lang = defaultLocale[0].language
                        val aliased = LEGACY_LANGUAGE_ALIASES[lang] ?: lang
                        if (aliased in supportedLanguages) aliased
                        else if (sysTag.startsWith("zh-Hant", false) || sysTag.startsWith("zh-TW", false)) "zh-TW"
                        else if (sysTag.startsWith("pt-BR", false)) "pt-BR"
                        else null
                    }
                }
            } else null
            // Falls back to en when nothing matches or the system list is empty.
            val lang = bestMatch ?: "en"
            _currentLanguage.value = lang
        }
    }

    /** Startup hydration with the tag the app read from the store: applied as [loadLanguage] applies it. */
    suspend fun setDefaultAppLanguage(stored: String?) {
        if (stored != null && stored in supportedLanguages) applyLocale(stored) else loadLanguage()
    }

    suspend fun selectLanguage(languageCode: String) {
        // Unsupported codes are ignored, so nothing is applied or stored.
        if (languageCode !in supportedLanguages) return
        applyLocale(languageCode)
        // The tag is stored after it is applied, so a failed write keeps the new language for this
        // run, but the next load reads the old stored value.
        runCatching { prefs.storeApiKey(languageCode) }
    }

    companion object {
        // Modern ISO codes mapped to the legacy codes used by Android resources
        private val LEGACY_LANGUAGE_ALIASES = mapOf("id" to "in", "he" to "iw")
    }
}

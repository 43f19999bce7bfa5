package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppTheme

/**
 * Text weights by the theme's bold-fonts setting: bold when the theme in force sets
 * globalFontsBold, normal otherwise; highlighted text is always bold. The Kotlin-side holder that
 * the screens name; SchemeSelector.java, its compiled form (defaultScheme, schemeFor), stays out of
 * the build.
 */
object SchemeSelector {
    fun defaultScheme(): FontWeight = FontWeight.Bold

    fun schemeFor(composer: Composer): FontWeight =
        if (themeOf(composer).globalFontsBold) defaultScheme() else FontWeight.Normal

    fun labelWeight(composer: Composer): FontWeight = schemeFor(composer)

    val highlightWeight: FontWeight get() = defaultScheme()

    val regularWeight: FontWeight
        @Composable get() = if (LocalAppTheme.current.globalFontsBold) defaultScheme() else FontWeight.Normal

    val valueFontWeight: FontWeight
        @Composable get() = if (LocalAppTheme.current.globalFontsBold) defaultScheme() else FontWeight.Normal
}

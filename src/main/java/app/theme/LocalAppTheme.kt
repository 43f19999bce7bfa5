package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The theme in force: the screens read its id, mode and colours; the default palette's dark variant until one is provided. */
val LocalAppTheme = staticCompositionLocalOf { PaletteCatalog.DEFAULT_DARK }

/** The same local under the name some screens read it by. */
val LocalThemeConfig get() = LocalAppTheme

/** The theme in force under the name some screens cast the local's value to. */
typealias ThemeState = ThemeConfig

/** The theme local under the name some screens read it by. */
object ThemeKeys {
    val localHandler get() = LocalAppTheme
}

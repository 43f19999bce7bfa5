package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The theme in force: the screens read its id, mode and colours; the default palette's dark variant until one is provided. */
val LocalAppTheme = staticCompositionLocalOf { PaletteCatalog.DEFAULT_DARK }

/** The same local under the name some screens read it by. */
val LocalThemeConfig get() = LocalAppTheme

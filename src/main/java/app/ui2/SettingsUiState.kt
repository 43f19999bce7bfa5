package app.ui2

import app.theme.ThemeMode
import androidx.compose.ui.graphics.Color
import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo

/**
 * Immutable snapshot of the settings screen. As a data class, it compares by value, and one field
 * changes through copy().
 */
data class SettingsUiState(
    val cgApiKey: String,
    val keySaved: Boolean,
    val appVersion: String,
    val isCheckingUpdate: Boolean,
    val updateInfo: UpdateInfo?,
    val isUpToDate: Boolean,
    val updateCheckError: String?,
    val importSuccess: Boolean,
    val importError: String?,
    val exportError: String?,
    val longHistImportSuccess: Boolean,
    val longHistImportCount: Int,
    val longHistImportError: String?,
    val themePaletteId: String,
    val themeMode: ThemeMode,
    val ownedTintAmount: Float,
    val accentOverride: Color?,
    val fontsBold: Boolean,
    val immersiveTop: Boolean,
    val bgTintAmount: Float,
    val legendAtBottom: Boolean,
    val legendOpacity: Float,
    val topBarOpacity: Float,
    val wallpaperBrightness: Float,
    val currentLocale: String
)

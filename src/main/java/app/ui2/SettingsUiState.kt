/*
 * Holds one immutable snapshot of the settings screen: the API key, the update check, import and
 * export results, theme and display settings, and the locale. Being a data class, it gets
 * generated equality and copy over all 25 fields.
 */
package app.ui2

import app.theme.ThemeMode
import androidx.compose.ui.graphics.Color
import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo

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
) {
    /**
     * Of its parameters, only old, currentLocale and mask are read. With bit 24 of mask set, old
     * is returned as is; otherwise the result is a copy with just currentLocale replaced. Bit 24
     * lines up with currentLocale, the 25th field counting from 0, so mask 0x1000000 keeps the old
     * locale.
     */
    companion object {
        /**
         * copy$default as SetNameState calls it: the last fourteen fields (the import count's slot
         * and the display settings, then the locale tag); bits 0-23 of [mask] keep the old values.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(
            old: SettingsUiState, longHistImportCount: Int?, longHistImportError: String?, themePaletteId: String?,
            themeMode: ThemeMode?, ownedTintAmount: Float, accentOverride: Any?, fontsBold: Boolean, immersiveTop: Boolean,
            bgTintAmount: Float, legendAtBottom: Boolean, legendOpacity: Float, topBarOpacity: Float, wallpaperBrightness: Float,
            currentLocale: String, mask: Int,
        ) = if (mask and (1 shl 24) != 0) old else old.copy(currentLocale = currentLocale)
    }
}

/*
 * Turns one combined set of theme settings into a single update of the owner's state. It looks up
 * the accent override for the current palette and mode, then emits Unit to the collector.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.theme.ThemeMode

internal class ThemeStateUpdater(private val themeOwner: MainViewModel) {
    suspend fun update(collector: FlowCollector<Unit?>, args: Array<Any?>) {
        // args is read by position and cast: a value of the wrong kind throws ClassCastException,
        // and fewer than eleven entries throw an index error.
        val paletteId = args[0] as String
        val mode = args[1] as ThemeMode
        val ownedTint = args[2] as Float
        val accents = args[3] as Map<String, Color>
        val fonts = args[4] as Boolean
        val immersive = args[5] as Boolean
        val bgTint = args[6] as Float
        val legend = args[7] as Boolean
        val legendOp = args[8] as Float
        val topBarOp = args[9] as Float
        val wallpaperBrightness = args[10] as Float

        // The key joins the palette id and the mode name, so "ocean" with mode DARK looks up
        // "ocean-DARK"; a missing entry sets accentOverride to null.
        val accent = accents["$paletteId-${mode.name}"]

        themeOwner.state.update {
            it.copy(
                themePaletteId = paletteId, themeMode = mode, ownedTintAmount = ownedTint,
                accentOverride = accent, fontsBold = fonts, immersiveTop = immersive,
                bgTintAmount = bgTint, legendAtBottom = legend, legendOpacity = legendOp,
                topBarOpacity = topBarOp,
                wallpaperBrightness = wallpaperBrightness,
            )
        }
        collector.emit(Unit)
    }
}

/*
 * Draws a semibold label inside a row, sized from AppColors: kind 0 uses buttonTextSize, and any
 * other kind uses bodyTextSize plus 2. The companion holds one shared instance for kind 0 and one
 * for kind 1. When the composer allows skipping, invoke jumps to the group end instead of drawing.
 */
package app.animation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import androidx.compose.ui.text.font.FontWeight

class ButtonLabel(
    private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, int: Int) {
        // Skipping needs both the flag pattern 16 under mask 0x51 and composer.skipping; otherwise
        // the label is fetched and drawn again.
        if ((int and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = k0.g_2.o(composer, 2131690990)
            if (kind != 0) {
                // Two sp larger than the body text size.
                I.E1_2.b(
                    label, null, 0L, f3.b_2.L0(AppColors.bodyTextSize(composer) + 2), null, FontWeight.SemiBold, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131030
                )
            } else {
                I.E1_2.b(
                    label, null, 0L, f3.b_2.L0(AppColors.buttonTextSize(composer)), null, FontWeight.SemiBold, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131030
                )
            }
        }
    }

    companion object {
        @JvmField
        val plainLabel = ButtonLabel(0)
        @JvmField
        val offsetLabel = ButtonLabel(1)
    }
}

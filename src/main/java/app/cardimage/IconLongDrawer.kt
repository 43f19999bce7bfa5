/*
 * Calls one of four text-and-value composables on the stored text, chosen by kind. The incoming
 * changed argument is ignored, and each call passes the stored flags with bit 0 set through
 * K.q_2.N.
 */
package app.cardimage

import app.ui2.showCaption
import app.ui3.ValueLabel
import app.ui3.ValueText
import app.ui4.showTextBlock
import androidx.compose.runtime.Composer
import runtime.updateFlags

// Re-runs the selected text-and-value content with the stored change flags.
internal class IconLongDrawer(
    private val flags: Int,
    private val kind: Int,
    private val packedValue: Long,
    private val text: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 and 1 both reach ValueText, and any kind outside 0 to 3 reaches ValueLabel.
        when (kind) {
            0 -> text.ValueText(packedValue, composer, K.q_2.N(flags or 1))
            1 -> text.ValueText(packedValue, composer, K.q_2.N(flags or 1))
            2 -> text.showCaption(packedValue, composer, K.q_2.N(flags or 1))
            3 -> text.showTextBlock(packedValue, composer, K.q_2.N(flags or 1))
            else -> text.ValueLabel(packedValue, composer, K.q_2.N(flags or 1))
        }
    }
}

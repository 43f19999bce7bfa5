/*
 * Calls one of four composables that take two texts, chosen by kind, with the first text as
 * receiver and the second as argument. The changed argument is ignored, and the stored flags are
 * passed with bit 0 set through K.q_2.N.
 */
package app.cardimage

import app.ui3.LabeledText
import app.ui3.TwoLineText
import dialog.DialogBodyText
import dialog.DialogTitleText
import androidx.compose.runtime.Composer
import runtime.updateFlags

// Re-runs the selected two-text content with the stored change flags.
internal class IconTwoTextDrawer(
    private val firstText: String,
    private val secondText: String,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind outside 0 to 2 reaches LabeledText.
        when (kind) {
            0 -> firstText.TwoLineText(secondText, composer, K.q_2.N(flags or 1))
            1 -> firstText.DialogTitleText(secondText, composer, K.q_2.N(flags or 1))
            2 -> firstText.DialogBodyText(secondText, composer, K.q_2.N(flags or 1))
            else -> firstText.LabeledText(secondText, composer, K.q_2.N(flags or 1))
        }
    }
}

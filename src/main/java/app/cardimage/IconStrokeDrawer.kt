/*
 * Calls one of eleven distinct text composables with the stored name as receiver, chosen by kind.
 * Each invocation ignores its changed argument and instead passes the stored flags with bit 0 set
 * through K.q_2.N, so repeated calls send the same value.
 */
package app.cardimage

import app.ui.compose.CenteredLabel
import app.ui.compose.TruncatedLabel
import app.ui2.StatusBadge
import app.ui2.drawCaption
import app.ui2.drawSectionHeader
import app.ui2.showMessage
import app.ui3.EllipsizedText
import app.ui3.FillWidthText
import app.ui3.PlainText
import dialog.DialogText
import emoji.startup.SimpleLabel
import androidx.compose.runtime.Composer
import runtime.updateFlags

// Re-runs the selected text content with the stored change flags.
internal class IconStrokeDrawer(
    private val name: String,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 and 1 both reach PlainText. A negative kind or one above 10 reaches StatusBadge.
        when (kind) {
            0 -> name.PlainText(composer, K.q_2.N(flags or 1))
            1 -> name.PlainText(composer, K.q_2.N(flags or 1))
            2 -> name.showMessage(composer, K.q_2.N(flags or 1))
            3 -> name.SimpleLabel(composer, K.q_2.N(flags or 1))
            4 -> name.drawCaption(composer, K.q_2.N(flags or 1))
            5 -> name.CenteredLabel(composer, K.q_2.N(flags or 1))
            6 -> name.DialogText(composer, K.q_2.N(flags or 1))
            7 -> name.FillWidthText(composer, K.q_2.N(flags or 1))
            8 -> name.EllipsizedText(composer, K.q_2.N(flags or 1))
            9 -> name.TruncatedLabel(composer, K.q_2.N(flags or 1))
            10 -> name.drawSectionHeader(composer, K.q_2.N(flags or 1))
            else -> name.StatusBadge(composer, K.q_2.N(flags or 1))
        }
    }
}

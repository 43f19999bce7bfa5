/*
 * Renders a labelled row with one of two composables: kind 0 picks showLabelRow and any other kind
 * picks showLabelRowAlt.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui3.showLabelRowAlt
import app.ui4.showLabelRow

/** Shows one of two content variants, chosen by [kind]. */
class ContentBlock2(
    private val title: String,
    private val color: Long,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // The two functions take the same values in different parameter orders, so each call
            // keeps its own order.
            0 -> showLabelRow(title, color, onClick, modifier, enabled)
            else -> showLabelRowAlt(title, enabled, onClick, color, modifier)
        }
    }
}

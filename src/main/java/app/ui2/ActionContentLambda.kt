/*
 * Renders one of two composables from the same label, enabled flag, callback and modifier,
 * choosing by kind.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.StyledLabel
import app.ui.compose.AmountRow

class ActionContentLambda(
    private val kind: Int,
    private val label: String,
    private val enabled: Boolean,
    private val onAction: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Kind 0 selects StyledLabel; every other value, negatives included, falls through to
        // AmountRow.
        when (kind) {
            0 -> StyledLabel(label, enabled, onAction, modifier)
            else -> AmountRow(label, enabled, onAction, modifier)
        }
    }
}

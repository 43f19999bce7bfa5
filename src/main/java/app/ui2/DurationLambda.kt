/*
 * Composable callback that renders a label, a value and a Long, using
 * ComposeHelpers.showLabeledText when second is 0 and LabeledValueRow for any other value.
 */
package app.ui2

import app.ui.compose.ComposeHelpers
import androidx.compose.runtime.Composable

class DurationLambda(
    private val label: String,
    private val value: String,
    private val massVolume: Long,
    private val state: Int,
    private val second: Int,
) {
    @Composable
    operator fun invoke() {
        when (second) {
            0 -> ComposeHelpers.showLabeledText(label, value, massVolume)
            else -> LabeledValueRow(label, value, massVolume)
        }
    }
}

/*
 * Draws a nullable double field, in full form for kind 0 and compact form for any other kind.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DoubleFieldContent(private val value: Double?, private val modifier: Modifier, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> drawDoubleField(value, modifier)
            else -> drawDoubleFieldCompact(value, modifier)
        }
    }
}

/*
 * Measures each child under the parent's maximums with minimums dropped, sizes itself to the
 * widest and tallest child within the constraints, and places every child at the origin, later
 * ones drawn over earlier.
 */
package app.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

/** The chart container's layout: its children stacked at the top left, sized to the largest child. */
object ContainerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: androidx.compose.ui.unit.Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // With no children this starts at 0 and is raised to minWidth; widths 40 and 120 under a
        // maximum of 100 give 100.
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) { placeables.forEach { it.place(0, 0) } }
    }
}

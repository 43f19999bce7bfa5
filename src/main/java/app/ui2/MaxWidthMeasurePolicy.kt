/*
 * Measures every child at the width of the widest one and sizes the row from that width, the
 * spacing and the tallest child.
 */
package app.ui2

import app.layout.ConstraintsHolder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import app.layout.MeasureScope
import app.layout.Placeable
import app.measure.ConstraintsFactory
import app.unit.ConstraintValues

// Lays the children out in a row, each as wide as the widest one's intrinsic
// width, separated by the spacing rounded to whole px.
class MaxWidthMeasurePolicy(private val spacing: Float) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<ConstraintsHolder>,
        constraints: androidx.compose.ui.unit.Constraints
    ): MeasureResult {
        val spacingPx = roundToPx(spacing)
        // With no children the layout is 0 by 0 and nothing is placed.
        if (measurables.isEmpty()) {
            return layout(0, 0, emptyMap(), EmptyPlacement.block)
        }
        val iterator = measurables.iterator()
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        }
        // Intrinsic widths are queried with the maximum height of the incoming constraints.
        var maxWidth = iterator.next().maxIntrinsicWidth(ConstraintValues.maxHeight(constraints))
        while (iterator.hasNext()) {
            val width = iterator.next().maxIntrinsicWidth(ConstraintValues.maxHeight(constraints))
            if (maxWidth < width) {
                maxWidth = width
            }
        }
        // There is one gap fewer than there are children.
        val coerceAtLeast = (measurables.size - 1).coerceAtLeast(0)
        val i = coerceAtLeast * spacingPx
        // A negative intrinsic width is rejected with an IllegalArgumentException before any
        // constraints are built.
        if (maxWidth < 0) {
            val s = org.bouncycastle.jcajce.provider.symmetric.a_2.e(maxWidth, "width(", ") must be >= 0")
            throw IllegalArgumentException(s.toString())
        }
        // Each child is measured at exactly maxWidth, with any height.
        val c = ConstraintsFactory.create(maxWidth, maxWidth, 0, Int.MAX_VALUE)
        val list = ArrayList<Placeable>(measurables.size)
        val iterator2 = measurables.iterator()
        while (iterator2.hasNext()) {
            list.add((iterator2.next()).measure(c))
        }
        // Three children with intrinsic widths of 40, 60 and 50 and a spacing of 8 px give a row 3
        // * 60 + 2 * 8 = 196 wide.
        val width2 = (measurables.size * maxWidth) + i
        val iterator3 = list.iterator()
        val maxHeight: Int? = if (!iterator3.hasNext()) null else {
            var next3 = iterator3.next().height
            while (iterator3.hasNext()) {
                val next4 = iterator3.next().height
                if (next3 < next4) {
                    next3 = next4
                }
            }
            next3
        }
        // Height is the tallest child's; the measured children and the spacing go to
        // ListSpacingAction as the placement step.
        return layout(width2, maxHeight ?: 0, emptyMap(), ListSpacingAction(list, spacingPx))
    }
}

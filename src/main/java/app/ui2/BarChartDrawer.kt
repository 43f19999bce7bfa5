/*
 * Paints a row of equal-width coloured bars centred vertically in the draw area, one per entry in
 * bars, and then a circle marker over one slot. Each call to invoke draws into the DrawScope it is
 * given, using only the values captured in the constructor.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BarChartDrawer(
    private val strokeWidth: Float,
    private val startX: Float,
    private val totalWidth: Float,
    private val count: Int,
    private val bars: ArrayList<Color>,
    private val highlightIndex: Int,
    private val color: Color,
    private val gap: Float
) {
    operator fun invoke(scope: DrawScope) {
        val center = scope.size.height / 2f
        val top = center - (strokeWidth / 2f)
        // Slot width comes from count, not from bars.size. For example, totalWidth 100 and count 4
        // give 25 per slot, and gap 5 leaves each bar 20 wide.
        val barWidth = totalWidth / count.toFloat()
        val drawWidth = barWidth - gap

        bars.forEachIndexed { index, bar ->
            val startX = startX + (index * barWidth)
            scope.drawRect(
                color = bar,
                topLeft = Offset(startX, top),
                size = Size(i3.i.e(drawWidth, 1.0f), strokeWidth)
            )
        }

        // This line uses the constructor's startX and puts the circle at the centre of one-based
        // slot highlightIndex. For example, startX 0, barWidth 25 and index 2 give x = 37.5. Its
        // radius equals strokeWidth, so the circle is twice the bar height.
        val highlightX = startX + ((highlightIndex - 0.5f) * barWidth)
        scope.drawCircle(color = color, radius = strokeWidth, center = Offset(highlightX, center))
    }
}

/*
 * Draws one bar per color across equal slots of totalWidth, centered vertically, then a dot
 * marking the highlighted slot. Every shape is shifted right by dotRadius.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ChartBarDrawLambda(
    val barWidth: Float,
    val dotRadius: Float,
    val totalWidth: Float,
    val count: Int,
    val items: ArrayList<Color>,
    val highlightIndex: Int,
    val maxIndex: Int,
    val dotColor: Color,
    val gap: Float,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val centerY = drawScope.size.height / 2.0f
        val barTop = centerY - barWidth / 2.0f
        // Slots divide by count, not by items.size; for example, width 100 with count 4 gives 25.
        val slotWidth = totalWidth / count.toFloat()
        var index = 0
        for (color in items) {
            drawScope.drawRect(
                color,
                Offset(index * slotWidth + dotRadius, barTop),
                Size(
                    (slotWidth - gap).coerceAtLeast(1.0f),
                    barWidth,
                ),
            )
            index++
        }
        // Clamping to 0..maxIndex keeps the dot on a slot; index 2 with 25-wide slots centers at
        // 62.5 plus dotRadius.
        val dotCenter = Offset(
            (highlightIndex.coerceIn(0, maxIndex) + 0.5f) * slotWidth + dotRadius,
            centerY,
        )
        drawScope.drawCircle(
            dotColor,
            dotRadius,
            dotCenter,
        )
    }
}

package app.animation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import kotlin.math.sqrt

/**
 * One vertical grid line of the weekly chart; [position] is its x as a fraction of the width.
 */
class GridLine(val position: Float)

/**
 * Day boundaries of the 7-day chart: one line per midnight that falls inside the chart, where
 * [gridOffset] is the fraction of a day between the chart's left edge and the next midnight.
 */
fun gridLines(gridOffset: Double): List<GridLine> {
    val lines = ArrayList<GridLine>(8)
    for (day in 0..7) {
        val position = ((day + gridOffset) / 7.0).toFloat()
        if (position > 0f && position < 1f) lines.add(GridLine(position))
    }
    return lines
}

/**
 * How far the forecast band opens after [days] days: one band step at one day, growing with the
 * square root of the horizon as the uncertainty of a random walk does.
 */
fun bandSpread(days: Double): Double = if (days <= 0.0) 0.0 else sqrt(days)

/**
 * The hourly curve: the last value sits at [endX] and each earlier one [barWidth] further left. A
 * null value breaks the curve. [curveMode] 0 joins points with straight segments; any other mode
 * smooths them with cubic segments, and the last segment then leaves towards [anchor] (the end of
 * the forecast curve) when one is given, so the history runs on into the forecast.
 */
fun buildValuePath(
    values: List<Double?>,
    endX: Float,
    yOf: (Any?) -> Any,
    anchor: Offset?,
    barWidth: Float,
    curveMode: Int,
): Path {
    val path = Path()
    val last = values.size - 1
    var previous: Offset? = null
    var beforePrevious: Offset? = null
    for ((index, value) in values.withIndex()) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            previous = null
            beforePrevious = null
            continue
        }
        val point = Offset(endX - (last - index) * barWidth, yOf(value) as Float)
        val from = previous
        if (from == null) {
            path.moveTo(point.x, point.y)
        } else if (curveMode == 0) {
            path.lineTo(point.x, point.y)
        } else {
            // Catmull-Rom style tangents: each control point follows the neighbours' direction.
            val back = beforePrevious ?: from
            val next = values.getOrNull(index + 1)
                ?.takeUnless { it.isNaN() || it.isInfinite() }
                ?.let { Offset(point.x + barWidth, yOf(it) as Float) }
                ?: if (index == last) anchor ?: point else point
            val c1 = Offset(from.x + (point.x - back.x) / 6f, from.y + (point.y - back.y) / 6f)
            val c2 = Offset(point.x - (next.x - from.x) / 6f, point.y - (next.y - from.y) / 6f)
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, point.x, point.y)
        }
        beforePrevious = from
        previous = point
    }
    return path
}

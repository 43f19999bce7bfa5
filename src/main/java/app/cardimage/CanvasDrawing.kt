package app.cardimage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/*
 * DrawScope's calls in the form IconCanvasPainter makes them: colours packed as a Long, lengths in
 * dp as a Float, the stroke cap by its number (0 butt, 1 round, 2 square).
 */

internal fun DrawScope.size(): Size = size

internal fun DrawScope.toPx(dp: Float): Float = dp.dp.toPx()

internal fun DrawScope.drawLine(color: Long, start: Offset, end: Offset, strokeWidth: Float, cap: Int = 0) =
    drawLine(Color(color.toULong()), start, end, strokeWidth, strokeCap(cap))

internal fun DrawScope.drawCircle(color: Long, radius: Float, center: Offset) = drawCircle(Color(color.toULong()), radius, center)

internal fun DrawScope.drawPath(path: Path, color: Long) = drawPath(path, Color(color.toULong()))

internal fun Stroke(width: Float, cap: Int): Stroke = Stroke(width = width, cap = strokeCap(cap))

private fun strokeCap(cap: Int): StrokeCap = when (cap) {
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

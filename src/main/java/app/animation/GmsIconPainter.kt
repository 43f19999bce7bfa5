/*
 * Draws, in a Compose DrawScope, a row of three equal boxes centred in the canvas with a curve
 * passing behind them. The Dp sizes are converted to pixels at draw time: strokeWidth becomes the
 * box width, rowHeight the box height, spacing the gap between boxes and dotSize the corner
 * radius. The curve is stroked in pathColor, and each box is filled with strokeColor, outlined
 * with fillColor and labelled in the colour at its index in labelColors.
 */
package app.animation

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws a curved line across the canvas and, on top of it, three rounded
 * boxes in a row labelled G, M and S.
 */
class GmsIconPainter(
    private val strokeWidth: Dp,
    private val rowHeight: Dp,
    private val spacing: Dp,
    private val dotSize: Dp,
    private val pathColor: Color,
    private val strokeColor: Color,
    private val fillColor: Color,
    private val labelColors: ArrayList<Int>,
) : (DrawScope) -> Unit {

    override operator fun invoke(p1: DrawScope) {
        val scope = p1
        val width = scope.size.width
        val height = scope.size.height
        val unitStroke = scope.run { strokeWidth.toPx() }
        val iw = scope.run { rowHeight.toPx() }
        val gap = scope.run { spacing.toPx() }
        val arrowSize = scope.run { dotSize.toPx() }
        // These locals shadow the constructor properties of the same names; from here on those
        // properties are reached only through unitStroke and arrowSize.
        val strokeWidth = scope.run { 1.2.dp.toPx() }
        val dotSize = scope.run { 1.4.dp.toPx() }

        // boxSize holds the left margin that centres three boxes and two gaps. With width 200px,
        // box width 40px and gap 10px, it is (200 − 20 − 120) / 2 = 30, putting the boxes at x 30,
        // 80 and 130.
        val boxSize = (width - (gap * 2 + 3 * unitStroke)) / 2f
        // Top edge that centres the boxes vertically.
        val scaledH = (height - iw) / 2f
        val avatarTop = height / 2f
        val avatarBottom = height * 0.32f

        // startX, x1 and x2 are the horizontal centres of the three boxes, which are 50, 100 and
        // 150 in the example above.
        val startX = boxSize + unitStroke / 2f

        val x1 = boxSize + unitStroke + gap + unitStroke / 2f

        val left = unitStroke + gap
        val x2 = left * 2 + boxSize + unitStroke / 2f

        // Curve through the horizontal centre, drawn before the boxes.
        val arrowHeadY = avatarTop + avatarBottom
        val baseY = avatarTop - avatarBottom
        val arrowheadSize = unitStroke * 0.4f
        val overshoot = unitStroke * 0.6f
        val cp1Y = avatarTop + avatarBottom * 0.5f
        val cp2Y = baseY
        // The path starts at the left edge, ends its three cubic segments at or just past the box
        // centres, and finishes with a straight line to the right edge. avatarTop is the vertical
        // middle, and avatarBottom, 32% of the height, scales how far the control and end points
        // sit above or below it.
        val path = Path().apply {
            moveTo(0f, avatarTop + avatarBottom * 0.3f)
            cubicTo(
                startX - arrowheadSize, arrowHeadY,
                startX - unitStroke * 0.2f, avatarTop - avatarBottom * 0.4f,
                startX, avatarTop - avatarBottom * 0.1f,
            )
            cubicTo(
                startX + overshoot, cp1Y,
                x1 - arrowheadSize, cp2Y,
                x1, avatarTop - avatarBottom * 0.5f,
            )
            cubicTo(
                x1 + overshoot, avatarTop,
                x2 - arrowheadSize, avatarTop - avatarBottom * 0.7f,
                x2 + arrowheadSize, baseY,
            )
            lineTo(width, avatarTop - avatarBottom * 0.85f)
        }
        scope.drawPath(path, pathColor, style = Stroke(width = dotSize))

        // Three labelled boxes in a row.
        val labels = arrayOf("G", "M", "S")
        // reused each time below in this method's loop body.
        val paint = Paint().apply {
            isAntiAlias = true
            textSize = scope.run { 11.sp.toPx() }
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val fontMetrics = paint.fontMetrics
        // This baseline centres the glyphs on avatarTop. Ascent is negative and descent positive,
        // so with ascent −10 and descent 3 the baseline sits 3.5px below the middle.
        val textY = (avatarTop - (fontMetrics.ascent + fontMetrics.descent) / 2f)
        for (i in 0 until 3) {
            val bx = boxSize + i * left
            val boxTopLeft = Offset(bx, scaledH)
            val boxSize2 = Size(unitStroke, iw)
            scope.drawRoundRect(strokeColor, boxTopLeft, boxSize2, CornerRadius(arrowSize, arrowSize))
            val strokeTopLeft = Offset(bx, scaledH)
            val strokeSize = Size(unitStroke, iw)
            val strokeHeight = Stroke(width = strokeWidth)
            scope.drawRoundRect(
                fillColor,
                strokeTopLeft,
                strokeSize,
                CornerRadius(arrowSize, arrowSize),
                style = strokeHeight,
            )
            // labelColors must hold at least three entries, or this index throws.
            paint.color = labelColors[i]
            scope.drawIntoCanvas {
                it.nativeCanvas.drawText(labels[i], bx + unitStroke / 2f, textY, paint)
            }
        }
    }
}

/*
 * Paints one of three small vector sprites into a DrawScope, chosen by kind, with every position
 * scaled from the canvas size. Kind 0 draws three tilted, outlined rectangles. Kind 1 draws an
 * outlined rectangle with a trapezoid on its left and a dot. Any other kind draws concentric
 * circles and a line. color1 to color3 paint the main shapes, and backgroundColor is used for
 * outlines, the dot or the line.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class SegmentPainter(
    private val color1: Color,
    private val color2: Color,
    private val color3: Color,
    private val backgroundColor: Color,
    private val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Rotates the point (x, y) around the origin and moves it to (centerX, centerY).
            fun rotatedOffset(
                centerX: Float,
                cosValue: Float,
                sinValue: Float,
                centerY: Float,
                x: Float,
                y: Float,
            ): Offset {
                // This is a standard 2D rotation followed by a shift: x' = x·cos − y·sin + cx, y'
                // = x·sin + y·cos + cy. At 90° (cos 0, sin 1), (1, 0) maps to (cx, cy+1). Because
                // screen y points down, positive angles turn clockwise on screen.
                return Offset(x * cosValue + centerX - y * sinValue, y * cosValue + (x * sinValue + centerY))
            }

            // Builds a rectangle of the given size centred at (centerX, centerY), rotates it by
            // angleDegrees, fills it, and then outlines it.
            fun drawSegment(
                segmentWidth: Float,
                segmentHeight: Float,
                strokeColor: Color,
                centerX: Float,
                centerY: Float,
                angleDegrees: Float,
                fillColor: Color,
            ) {
                // This converts degrees to radians with a float pi, so 16° is about 0.279 rad. cos
                // and sin are computed once and reused for all four corners.
                val radians = (3.1415927f * angleDegrees / 180.0f).toDouble()
                val cos = cos(radians).toFloat()
                val sin = sin(radians).toFloat()
                val halfWidth = segmentWidth / 2.0f
                val halfHeight = segmentHeight / 2.0f
                // The corners are relative to the centre, in the order top-left, top-right,
                // bottom-right, bottom-left before rotation.
                val left = -halfWidth
                val top = -halfHeight
                val path = Path()
                path.moveTo(
                    rotatedOffset(centerX, cos, sin, centerY, left, top).x,
                    rotatedOffset(centerX, cos, sin, centerY, left, top).y,
                )
                path.lineTo(
                    rotatedOffset(centerX, cos, sin, centerY, halfWidth, top).x,
                    rotatedOffset(centerX, cos, sin, centerY, halfWidth, top).y,
                )
                path.lineTo(
                    rotatedOffset(centerX, cos, sin, centerY, halfWidth, halfHeight).x,
                    rotatedOffset(centerX, cos, sin, centerY, halfWidth, halfHeight).y,
                )
                path.lineTo(
                    rotatedOffset(centerX, cos, sin, centerY, left, halfHeight).x,
                    rotatedOffset(centerX, cos, sin, centerY, left, halfHeight).y,
                )
                path.close()
                // The fill is drawn before the 0.8dp stroke, so the outline stays visible on top.
                // The stroke is centred on the edge.
                drawPath(path, fillColor)
                drawPath(
                    path,
                    strokeColor,
                    style = Stroke(width = 0.8.dp.toPx(), cap = StrokeCap.Butt, join = StrokeJoin.Round),
                )
            }

            when (kind) {
                0 -> {
                    val spriteWidth = size.width
                    val spriteHeight = size.height
                    val centerX = spriteWidth * 0.32f
                    val baseY = spriteHeight * 0.86f
                    // Arguments are positional, so local centerX and baseY become the rectangle's
                    // width and height. The fourth and fifth arguments are its centre. On a
                    // 100×100 canvas, this call draws a 32×86 rectangle centred at (30, 55),
                    // tilted −16°.
                    drawSegment(centerX, baseY, backgroundColor, spriteWidth * 0.30f, spriteHeight * 0.55f, -16.0f, color1)
                    drawSegment(centerX, baseY, backgroundColor, spriteWidth * 0.70f, spriteHeight * 0.55f, 16.0f, color2)
                    // The untilted middle rectangle is drawn last, so it overlaps the two tilted
                    // ones.
                    drawSegment(centerX, baseY, backgroundColor, spriteWidth * 0.50f, spriteHeight * 0.45f, 0.0f, color3)
                }
                1 -> {
                    val width = size.width
                    val height = size.height
                    val snoutTipX = width * 0.12f
                    val noseRadius = 0.9.dp.toPx()
                    val snoutCenterY = height * 0.55f
                    val eyeX = width * 0.45f
                    // The rectangle spans from eyeX (45% of the width) to the right edge over the
                    // full height. On a 100×40 canvas it is 55×40 at x = 45.
                    drawRect(
                        color = color1,
                        topLeft = Offset(eyeX, 0.0f),
                        size = Size(width - eyeX, height),
                    )
                    drawRect(
                        color = color2,
                        topLeft = Offset(eyeX, 0.0f),
                        size = Size(width - eyeX, height),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                    // The trapezoid's right side lies on x = eyeX, meeting the rectangle's left
                    // edge. Its left side runs from 8% to 92% of the height at x = 5% of the
                    // width.
                    val head = Path().apply {
                        moveTo(width * 0.05f, height * 0.08f)
                        lineTo(eyeX, height * 0.0f)
                        lineTo(eyeX, height * 1.0f)
                        lineTo(width * 0.05f, height * 0.92f)
                        close()
                    }
                    drawPath(head, color3)
                    drawPath(head, color2, style = Stroke(width = 0.8.dp.toPx()))
                    // The dot is drawn last so it sits above the trapezoid. Its radius is a fixed
                    // 0.9dp and does not scale with the canvas.
                    drawCircle(
                        color = backgroundColor,
                        radius = noseRadius,
                        center = Offset(snoutTipX, snoutCenterY),
                    )
                }
                else -> {
                    val spriteWidth = size.width
                    val spriteHeight = size.height
                    val faceX = spriteWidth * 0.62f
                    val faceY = spriteHeight * 0.5f
                    // All three radii scale with the height only. A 50-pixel-high canvas gives
                    // radii of 21, 14 and 7 around (0.62w, 25).
                    val jowlRadius = spriteHeight * 0.42f
                    val cheekRadius = spriteHeight * 0.28f
                    val eyeRadius = spriteHeight * 0.14f
                    val whiskerThickness = 1.0.dp.toPx()
                    drawCircle(
                        color = color1,
                        radius = jowlRadius,
                        center = Offset(faceX, faceY),
                        style = Stroke(width = whiskerThickness),
                    )
                    drawCircle(
                        color = color2,
                        radius = cheekRadius,
                        center = Offset(faceX, faceY),
                        style = Stroke(width = whiskerThickness),
                    )
                    drawCircle(
                        color = color3,
                        radius = eyeRadius,
                        center = Offset(faceX, faceY),
                    )
                    // The line ends at the filled circle's lower left, offset by (−0.6, +0.85)
                    // times its radius. For radius 7 that is (faceX − 4.2, faceY + 5.95).
                    drawLine(
                        color = backgroundColor,
                        start = Offset(spriteWidth * 0.30f, spriteHeight * 0.95f),
                        end = Offset(faceX - (eyeRadius * 0.6f), faceY + (eyeRadius * 0.85f)),
                        strokeWidth = 1.2.dp.toPx(),
                        cap = StrokeCap.Round,
                    )
                }
            }
        }
    }
}

/*
 * Draws one of four small icons on a canvas, chosen by kind, using three colours held as Long
 * values; the companion invoke converts Compose Colors into those Longs. Each branch reads the
 * canvas width and height on every call and places each point as a fraction of them, so the icon
 * scales with the canvas. Stroke widths and dot radii go through scope.toPx. Kind 0 draws two
 * crossing lines, 1 draws two triangles meeting at the centre, 2 draws three bent lines, and any
 * other value draws two jagged lines stroked with two-colour gradients.
 */
package app.cardimage

import app.ui3.offset
import drawing.CanvasScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import geometry.heightOf
import geometry.widthOf
import gradient.createGradientFromStops
import graphics.AccentPreset
import graphics.ShapePath

/**
 * Any kind other than 0, 1 or 2 falls to the else branch in invoke.
 */
internal class IconCanvasPainter(
    private val kind: Int,
    private val colorA: Long,
    private val colorB: Long,
    private val colorC: Long,
) : Function1<CanvasScope, Unit> {
    companion object {
        /** The painter of [type] in the theme colours the card layouts pass. */
        operator fun invoke(type: Int, colorA: Color, colorB: Color, colorC: Color) =
            IconCanvasPainter(type, colorA.value.toLong(), colorB.value.toLong(), colorC.value.toLong())
    }

    override fun invoke(scope: CanvasScope) {
        when (kind) {
            0 -> {
                val w = widthOf(scope.size())
                val h = heightOf(scope.size())
                val th = scope.toPx(1.6f)
                // The long strokes mirror each other; on a 100×50 canvas the first runs from (12,
                // 46) to (92, 5).
                scope.drawLine(colorA, offset(w * .12f, h * .92f), offset(w * .92f, h * .1f), th, cap = 1)
                scope.drawLine(colorA, offset(w * .88f, h * .92f), offset(w * .08f, h * .1f), th, cap = 1)
                val tb = scope.toPx(1.2f)
                // Thinner short strokes sit near the lower ends, colorB on the left and colorC on
                // the right.
                scope.drawLine(colorB, offset(w * .06f, h * .8f), offset(w * .22f, h * .96f), tb, cap = 1)
                scope.drawLine(colorC, offset(w * .94f, h * .8f), offset(w * .78f, h * .96f), tb, cap = 1)
                // The dots are centred on the lower end points of the two long strokes.
                scope.drawCircle(colorB, scope.toPx(1.1f), offset(w * .12f, h * .92f))
                scope.drawCircle(colorC, scope.toPx(1.1f), offset(w * .88f, h * .92f))
            }

            1 -> {
                val w = widthOf(scope.size())
                val h = heightOf(scope.size())
                val l = w * .2f
                val r = w * .8f
                val m = h * .5f
                // The top triangle spans the band at 8% of the height and points down to the
                // centre (w/2, h/2); the bottom triangle mirrors it below.
                val top = ShapePath()
                top.moveTo(l, h * .08f)
                top.lineTo(r, h * .08f)
                top.lineTo(w * .5f, m)
                top.close()
                scope.drawPath(top, colorA)
                val bot = ShapePath()
                bot.moveTo(w * .5f, m)
                bot.lineTo(r, h * .92f)
                bot.lineTo(l, h * .92f)
                bot.close()
                scope.drawPath(bot, colorB)
                val th = scope.toPx(1.2f)
                // p pushes the cap lines past the triangle corners; with w = 100, l = 20 and r =
                // 80, so each cap runs from 16 to 84.
                val p = w * .04f
                scope.drawLine(colorC, offset(l - p, h * .08f), offset(r + p, h * .08f), th, cap = 1)
                scope.drawLine(colorC, offset(l - p, h * .92f), offset(r + p, h * .92f), th, cap = 1)
                // Thinner strokes in colorC trace the triangle sides through the shared centre
                // point.
                scope.drawLine(colorC, offset(l, h * .08f), offset(w * .5f, m), scope.toPx(.8f))
                scope.drawLine(colorC, offset(r, h * .08f), offset(w * .5f, m), scope.toPx(.8f))
                scope.drawLine(colorC, offset(w * .5f, m), offset(l, h * .92f), scope.toPx(.8f))
                scope.drawLine(colorC, offset(w * .5f, m), offset(r, h * .92f), scope.toPx(.8f))
                // The dot sits 6% of the height below the centre, at y = 28 when h = 50.
                scope.drawCircle(colorA, scope.toPx(.8f), offset(w * .5f, h * .5f + h * .06f))
            }

            2 -> {
                val w = widthOf(scope.size())
                val h = heightOf(scope.size())
                val th = scope.toPx(1.5f)
                // Each pair forms one line that starts at x = 0, bends at x = w/2 and ends at x =
                // w, so this icon uses the full width with no margin.
                scope.drawLine(colorA, offset(0f, h * .15f), offset(w * .5f, h * .15f), th, cap = 1)
                scope.drawLine(colorA, offset(w * .5f, h * .15f), offset(w, h * .85f), th, cap = 1)
                scope.drawLine(colorB, offset(0f, h * .5f), offset(w * .5f, h * .15f), th, cap = 1)
                scope.drawLine(colorB, offset(w * .5f, h * .15f), offset(w, h * .5f), th, cap = 1)
                scope.drawLine(colorC, offset(0f, h * .85f), offset(w * .5f, h * .85f), th, cap = 1)
                scope.drawLine(colorC, offset(w * .5f, h * .85f), offset(w, h * .15f), th, cap = 1)
            }

            else -> {
                val w = widthOf(scope.size())
                val h = heightOf(scope.size())
                val th = scope.toPx(1.5f)
                // The path stays open from the left edge to the right edge and is stroked, not
                // filled.
                val path = ShapePath()
                path.moveTo(0f, h * .4f)
                path.lineTo(w * .09f, h * .2f)
                path.lineTo(w * .18f, h * .5f)
                path.lineTo(w * .27f, h * .32f)
                path.lineTo(w * .36f, h * .58f)
                path.lineTo(w * .45f, h * .7f)
                path.lineTo(w * .6f, h * .58f)
                path.lineTo(w * .75f, h * .45f)
                path.lineTo(w, h * .32f)
                // The stops hold colorA up to 0.45 and colorB from 0.55, so the colour change
                // happens in the short span between them.
                scope.drawPath(
                    path,
                    createGradientFromStops(
                        arrayOf(
                            0f to AccentPreset(colorA),
                            .45f to AccentPreset(colorA),
                            .55f to AccentPreset(colorB),
                            1f to AccentPreset(colorB),
                        ),
                    ),
                    style = Stroke(width = th, cap = 1),
                )
                // The second line lies lower, between 62% and 85% of the height, and uses the same
                // stop layout from colorC into colorB.
                val d = ShapePath()
                d.moveTo(0f, h * .85f)
                d.lineTo(w * .12f, h * .72f)
                d.lineTo(w * .22f, h * .78f)
                d.lineTo(w * .33f, h * .62f)
                d.lineTo(w * .45f, h * .72f)
                d.lineTo(w * .6f, h * .8f)
                d.lineTo(w * .8f, h * .85f)
                d.lineTo(w, h * .82f)
                scope.drawPath(
                    d,
                    createGradientFromStops(
                        arrayOf(
                            0f to AccentPreset(colorC),
                            .45f to AccentPreset(colorC),
                            .55f to AccentPreset(colorB),
                            1f to AccentPreset(colorB),
                        ),
                    ),
                    style = Stroke(width = th, cap = 1),
                )
            }
        }
    }
}

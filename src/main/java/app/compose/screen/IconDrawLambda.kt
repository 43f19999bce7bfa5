/*
 * Drawing and semantics callbacks chosen by kind. The color field is the drawing colour for kind 0
 * and kinds 5 onward, and a captured time for kinds 2 to 4. Kind 0 builds a cached handle draw
 * that feeds AnimatedValueLambda kind 0, and kind 1 writes a cursor semantics property. Kinds 5
 * and up draw arrow and chevron shapes whose coordinates are fractions of two values read from the
 * scope. The companion helpers each draw one line with a head at one end, drawing lines through
 * e0.e_2.l and paths through e0.e_2.g.
 */
package app.compose.screen

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class IconDrawLambda(
    @JvmField val kind: Int,
    @JvmField val color: Long,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val cacheScope = p1 as CacheDrawScope
                // The radius is half of b0.f_2.d applied to the cache's value, and it also becomes
                // size for AnimatedValueLambda.
                val radius = b0.f_2.d(cacheScope.a.b()) / 2f
                val handleImage = f3.b_2.y0(cacheScope, radius)
                val filter: ColorFilter =
                    if (Build.VERSION.SDK_INT >= 29) {
                        c0.k_2.a.a(color, 5)
                    } else {
                        val argb = c0.I_2.x(color)
                        val mode: PorterDuff.Mode = c0.I_2.z(5)
                        PorterDuffColorFilter(argb, mode)
                    }
                val colorFilter = c0.j_2(color, 5, filter)
                // Radius, image and wrapped filter go in the order that AnimatedValueLambda kind 0
                // casts them.
                cacheScope.a(AnimatedValueLambda(radius, handleImage, colorFilter, 0))
            }

            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                (receiver as SemanticsConfiguration).f(
                    E.z_2.c,
                    E.y_2(
                        C.S_2.Cursor,
                        color,
                        2,
                        true,
                    ),
                )
                Unit
            }

            // True when the entry's stored time lies more than 900000 before the captured time.
            2 -> (color - ((p1 as Map.Entry<*, *>).value as Number).toLong()) > 900000L
            // Same test as kind 2.
            3 -> (color - ((p1 as Map.Entry<*, *>).value as Number).toLong()) > 900000L
            4 -> (color - ((p1 as Map.Entry<*, *>).value as Number).toLong()) > 900000L

            5 -> {
                val scope = p1 as DrawScope
                val value = b0.f_2.d(scope.b())
                val value2 = b0.f_2.b(scope.b())
                val bufferCapacity = scope.s(3)
                // Two lines meet at the tip. For a 100 by 40 area they run from (25, 10) and from
                // (25, 30) to (85, 20).
                val tipX = value * 0.85f
                val midY = value2 * 0.5f
                val startX = value * 0.25f
                e0.e_2.l(
                    scope,
                    color,
                    a.a_2.o(startX, 0.25f * value2),
                    a.a_2.o(tipX, midY),
                    bufferCapacity,
                    1,
                    480,
                )
                e0.e_2.l(
                    scope,
                    color,
                    a.a_2.o(startX, value2 * 0.75f),
                    a.a_2.o(tipX, midY),
                    bufferCapacity,
                    1,
                    480,
                )
                Unit
            }

            6 -> {
                val scope = p1 as DrawScope
                val width = b0.f_2.d(scope.b())
                val height = b0.f_2.b(scope.b())
                // For a 100 by 20 area: stroke 3.6, inset 10, and a shaft from 11.8 to 88.2 at y
                // 10. headSize is 8.2, so the head's three points are (80, 1.8), (88.2, 10) and
                // (80, 18.2).
                val strokeWidth = height * 0.18f
                val inset = 0.1f * width
                val centerY = height / 2f
                val halfStroke = strokeWidth / 2f
                val lineEnd = width - inset - halfStroke
                val headSize = (height - strokeWidth) / 2f
                e0.e_2.l(
                    scope,
                    color,
                    a.a_2.o(inset + halfStroke, centerY),
                    a.a_2.o(lineEnd, centerY),
                    strokeWidth,
                    1,
                    480,
                )
                val headX = lineEnd - headSize
                val path =
                    c0.g_2()
                        .apply {
                            f(headX, centerY - headSize)
                            e(lineEnd, centerY)
                            e(headX, centerY + headSize)
                        }

                e0.e_2.g(
                    scope,
                    path,
                    color,
                    e0.i(strokeWidth, 0f, 1, 1, 18),
                    52,
                )
                Unit
            }

            7 -> {
                val scope = p1 as DrawScope
                val width = b0.f_2.d(scope.b())
                val height = b0.f_2.b(scope.b())
                val strokeWidth = height * 0.1f
                val centerX = width / 2f
                val halfStroke = strokeWidth / 2f
                // For a 100 by 50 area: stroke 5 and spacing 22, so the two vertical lines sit at
                // x 28 and 72 and span y 2.5 to 47.5 with headSize 15.
                val spacing = 0.44f * width / 2f
                val bottom = height - halfStroke
                val headSize = width * 0.15f

                // The first call passes isLeft true and the second false, so their heads sit at
                // opposite ends.
                drawVerticalChevron(scope, color, halfStroke, bottom, strokeWidth, headSize, centerX - spacing, true)
                drawVerticalChevron(scope, color, halfStroke, bottom, strokeWidth, headSize, centerX + spacing, false)
                Unit
            }

            else -> {
                val scope = p1 as DrawScope
                val width = b0.f_2.d(scope.b())
                val height = b0.f_2.b(scope.b())
                val strokeWidth = height * 0.11f
                val halfStroke = strokeWidth / 2f
                val centerY = height / 2f
                // The same layout turned sideways: the two lines sit spacing above and below
                // centerY and run from halfStroke to width minus halfStroke.
                val spacing = 0.44f * height / 2f
                val right = width - halfStroke
                val headSize = height * 0.17f

                drawHorizontalChevron(scope, color, halfStroke, right, strokeWidth, headSize, centerY - spacing, true)
                drawHorizontalChevron(scope, color, halfStroke, right, strokeWidth, headSize, centerY + spacing, false)
                Unit
            }
        }

    companion object {
        @JvmStatic
        fun drawVerticalChevron(
            scope: DrawScope,
            color: Long,
            startX: Float,
            endX: Float,
            strokeWidth: Float,
            verticalDiff: Float,
            centerX: Float,
            isLeft: Boolean,
        ) {
            // The line runs vertically at x centerX, from y startX to y endX.
            e0.e_2.l(
                scope,
                color,
                a.a_2.o(centerX, startX),
                a.a_2.o(centerX, endX),
                strokeWidth,
                1,
                480,
            )

            val startY = if (isLeft) startX else endX
            // With isLeft, the tip is at startX and both wings lie 1.4 times verticalDiff below
            // it; otherwise the tip is at endX and the wings lie above. Example: startX 2.5 and
            // verticalDiff 15 put the wings at y 23.5, at centerX minus 15 and plus 15.
            val verticalOffset = if (isLeft) verticalDiff * 1.4f + startX else endX - verticalDiff * 1.4f

            val path =
                c0.g_2()
                    .apply {
                        f(centerX - verticalDiff, verticalOffset)
                        e(centerX, startY)
                        e(centerX + verticalDiff, verticalOffset)
                    }

            e0.e_2.g(
                scope,
                path,
                color,
                e0.i(strokeWidth, 0f, 1, 0, 26),
                52,
            )
        }

        @JvmStatic
        fun drawHorizontalChevron(
            scope: DrawScope,
            color: Long,
            startX: Float,
            endX: Float,
            strokeWidth: Float,
            horizontalDiff: Float,
            centerY: Float,
            isLeft: Boolean,
        ) {
            e0.e_2.l(
                scope,
                color,
                a.a_2.o(startX, centerY),
                a.a_2.o(endX, centerY),
                strokeWidth,
                1,
                480,
            )

            val startX2 = if (isLeft) endX else startX
            // With isLeft, the tip is at endX and the wings lie 1.4 times horizontalDiff to its
            // left. Otherwise the tip is at startX and the wings lie to its right, each at centerY
            // plus or minus horizontalDiff.
            val horizontalOffset = if (isLeft) endX - horizontalDiff * 1.4f else startX + horizontalDiff * 1.4f

            val path =
                c0.g_2()
                    .apply {
                        f(horizontalOffset, centerY - horizontalDiff)
                        e(startX2, centerY)
                        e(horizontalOffset, centerY + horizontalDiff)
                    }

            e0.e_2.g(
                scope,
                path,
                color,
                e0.i(strokeWidth, 0f, 1, 0, 26),
                52,
            )
        }
    }
}

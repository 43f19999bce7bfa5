/*
 * Draws a full-height bar in the given colour along the left edge of the draw area, but only when
 * visible is true; otherwise it draws nothing.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class HighlightDrawer(private val color: Color, private val visible: Boolean) {
    operator fun invoke(scope: DrawScope) {
        if (visible) {
            // The 3 dp width is converted with the scope's density, so its pixel width follows the
            // screen.
            scope.drawRect(
                color = color,
                topLeft = Offset(0f, 0f),
                size = Size(with(scope) { 3.dp.toPx() }, scope.size.height)
            )
        }
    }

}

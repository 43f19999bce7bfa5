/*
 * Callable composable that paints a full-size canvas with one solid color supplied as a packed
 * Long.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class FillWithColorLambda(private val color: Long) {
    @Composable
    operator fun invoke(it: String) {
        // The Long is reinterpreted as the ULong packed color value, and remember keys the draw
        // lambda on it so recompositions reuse it.
        val onDraw: DrawScope.() -> Unit = remember(color) { { drawRect(Color(color.toULong())) } }
        Canvas(Modifier.fillMaxSize(), onDraw)
    }
}

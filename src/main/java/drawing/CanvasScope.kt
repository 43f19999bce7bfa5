package drawing

import androidx.compose.ui.graphics.drawscope.DrawScope

/** The scope a Canvas draws in, under the name the icon painters give it. */
typealias CanvasScope = DrawScope

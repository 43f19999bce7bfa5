package graphics

import androidx.compose.ui.graphics.Path

/** A Compose path the icon painters build point by point (moveTo, lineTo, close). */
class ShapePath : Path by Path()

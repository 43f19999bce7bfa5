package app.ui3

import androidx.compose.ui.geometry.Offset

/** The point ([x], [y]) in pixels. */
fun offset(x: Float, y: Float): Offset = Offset(x, y)

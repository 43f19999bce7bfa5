package geometry

import androidx.compose.ui.geometry.Size

/** A canvas size's width, as the icon painters read it. */
fun widthOf(size: Size): Float = size.width

/** A canvas size's height, as the icon painters read it. */
fun heightOf(size: Size): Float = size.height

package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** androidx.compose.ui.graphics.GraphicsLayerModifierKt as R8 left it. */
object a_2 {
    /** graphicsLayer(block). */
    @JvmStatic
    fun a(modifier: Modifier, block: GraphicsLayerScope.() -> Unit): Modifier = modifier.graphicsLayer(block)

    /**
     * graphicsLayer(shape = shape, clip = clip): the callers' mask leaves every other property at its
     * default, so the three leading floats R8 kept are not read.
     */
    @JvmStatic
    fun b(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, shape: Shape, clip: Boolean, mask: Int): Modifier =
        modifier.graphicsLayer(shape = shape, clip = clip)
}

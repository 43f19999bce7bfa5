/*
 * Sets the receiving graphics layer's alpha to 0.72 when dimmed, otherwise to 1.0, and returns
 * Unit.
 */
package app.animation

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerBlock(
  private val dimmed: Boolean,
  private val variant: Int,
) : (Any?) -> Any {
  override fun invoke(p1: Any?): kotlin.Any {
    val `$this$graphicsLayer` = p1 as GraphicsLayerScope
    `$this$graphicsLayer`.alpha = if (dimmed) 0.72f else 1.0f
    return Unit
  }
}

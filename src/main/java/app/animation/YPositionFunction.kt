/*
 * Wraps calculateYPosition as a one-argument function for buildValuePath: any Number is converted
 * to Double and mapped with the fixed draw scope, chartTop and chartRange.
 */
package app.animation

import androidx.compose.ui.graphics.drawscope.DrawScope

class YPositionFunction(
  private val drawScope: DrawScope,
  private val chartTop: Double,
  private val chartRange: Double,
  private val variant: Int,
) : (Any?) -> Any {
  override fun invoke(p1: Any?): kotlin.Any {
	  val value = (p1 as Number).toDouble();
    return StrategyChartDrawer.calculateYPosition(
      `$this$calculateYPosition` = drawScope,
      chartTop = chartTop,
      chartRange = chartRange,
      value = value
    )
  }
}

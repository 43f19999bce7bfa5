/*
 * Draws an hourly value chart on a Canvas: optional vertical grid lines and half-day ticks, then
 * either a forecast view or a plain line. The width is split into seven days and 168 hour columns,
 * with the current position at nowFraction of the width, and series points sit at hour columns to
 * the right of it. In the forecast view the main curve ends at the live value, and the curves for
 * the chosen CurveStyle are clipped to the area right of now. Both views map values to pixels
 * through calculateYPosition.
 */
package app.animation

import android.graphics.Path
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

class StrategyChartDrawer(
  private val nowFraction: Double,
  private val showGrid: Boolean,
  private val gridOffset: Double,
  private val gridColor: Color,
  private val showForecast: Boolean,
  private val hourlyValues: List<Double?>,
  private val liveValue: Double?,
  private val curveMode: Int,
  private val lineColor: Color,
  private val curveStyle: CurveStyle,
  private val seriesA: ArrayList<DoubleArrayPair>,
  private val seriesB: ArrayList<DoubleArrayPair>,
  private val seriesC: ArrayList<DoubleArrayPair>,
  private val nowLineColor: Color,
  private val chartTop: Double,
  private val chartRange: Double,
  private val colorB: Color,
  private val colorA: Color,
  private val bandColor: Color,
  private val referenceColor: Color,
) : (Any?) -> Any {
  override fun invoke(p1: Any?): kotlin.Any {
    val `$this$Canvas` = p1 as DrawScope
    // With width 840 and nowFraction 0.5, dayWidth is 120, startX is 420 and barWidth is 5, one
    // column per unit of hour.
    val dayWidth = `$this$Canvas`.size.width / 7f
    val nowPosition = nowFraction.toFloat()
    val startX = `$this$Canvas`.size.width * nowPosition
    val labelHeight = with(`$this$Canvas`) { 7.dp.toPx() }
    val barWidth = `$this$Canvas`.size.width / 168f
    if (showGrid) {
      // Each grid line position is multiplied by the width, so positions are width fractions: 0.25
      // at width 840 gives x 210.
      for (line in gridLines(gridOffset)) {
        `$this$Canvas`.drawLine(
          color = gridColor,
          start = Offset(`$this$Canvas`.size.width * line.position, 0f),
          end = Offset(`$this$Canvas`.size.width * line.position, `$this$Canvas`.size.height),
          strokeWidth = with(`$this$Canvas`) { 0.5.dp.toPx() },
        )
      }
      val halfDayWidth = dayWidth / 2f
      // short ticks at the odd half-day offsets around the current position
      for (day in -13..13) {
        if (day == 0 || day % 2 == 0) continue
        val x = day * halfDayWidth + startX
        if (x > barWidth && x < `$this$Canvas`.size.width - barWidth) {
          `$this$Canvas`.drawLine(
            color = gridColor,
            start = Offset(x, `$this$Canvas`.size.height - labelHeight),
            end = Offset(x, `$this$Canvas`.size.height),
            strokeWidth = with(`$this$Canvas`) { 0.5.dp.toPx() },
          )
        }
      }
    }
    val valuesA = hourlyValues
    val showFillAndBorder = showForecast
    val futureValue = liveValue
    // The forecast branch needs at least one non-null hourly value and a live value.
    if (showFillAndBorder && futureValue != null && valuesA.isNotEmpty() && valuesA.any { it != null }) {
      val strokeWidth = with(`$this$Canvas`) { 2.dp.toPx() }
      val extendedBarWidth = `$this$Canvas`.size.width / 168f
      // liveValue is non-null whenever this branch runs.
      val startY = calculateYPosition(`$this$Canvas`, chartTop, chartRange, futureValue)
      // The last point of the series matching curveStyle becomes the anchor passed to
      // buildValuePath, and an empty series gives a null anchor.
      val lastPoint = when (curveStyle) {
        CurveStyle.FLAT -> seriesA.lastOrNull()
        CurveStyle.FAN -> seriesB.lastOrNull()
        CurveStyle.DYNAMIC -> seriesC.lastOrNull()
      }
      val anchor = if (lastPoint != null) {
        Offset(
          lastPoint.first * extendedBarWidth + startX,
          calculateYPosition(`$this$Canvas`, chartTop, chartRange, lastPoint.second),
        )
      } else {
        null
      }
      // The final hourly value is replaced by the live value: [1.0, null, 3.0] with live 4.0
      // becomes [1.0, null, 4.0].
      val mainCurve = buildValuePath(
        valuesA.dropLast(1) + futureValue,
        startX,
        YPositionFunction(`$this$Canvas`, chartTop, chartRange, 0),
        anchor,
        extendedBarWidth,
        curveMode,
      )
      `$this$Canvas`.drawPath(
        path = mainCurve,
        color = lineColor,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
      )
      // The now line needs the grid enabled and startX more than one barWidth inside either edge.
      if (showGrid && startX > barWidth && startX < `$this$Canvas`.size.width - barWidth) {
        `$this$Canvas`.drawLine(
          color = nowLineColor,
          start = Offset(startX, 0f),
          end = Offset(startX, `$this$Canvas`.size.height),
          strokeWidth = with(`$this$Canvas`) { 1.dp.toPx() },
        )
      }
      if (!showFillAndBorder) return Unit
      val width = `$this$Canvas`.size.width
      val height = `$this$Canvas`.size.height
      // forecast curves are only drawn to the right of the current position
      `$this$Canvas`.clipRect(left = startX, top = 0f, right = width, bottom = height) {
        // FLAT draws seriesB faded first and seriesA at full colour over it, and FAN swaps the
        // two, so in both cases the full-colour curve is painted last.
        when (curveStyle) {
          CurveStyle.FLAT -> {
            drawPath(
              path = buildCurve(startX, startY, extendedBarWidth, `$this$Canvas`, chartTop, chartRange, seriesB),
              color = colorB.copy(alpha = 0.35f),
              style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
            drawPath(
              path = buildCurve(startX, startY, extendedBarWidth, `$this$Canvas`, chartTop, chartRange, seriesA),
              color = colorA,
              style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
          }
          CurveStyle.FAN -> {
            drawPath(
              path = buildCurve(startX, startY, extendedBarWidth, `$this$Canvas`, chartTop, chartRange, seriesA),
              color = colorA.copy(alpha = 0.35f),
              style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
            drawPath(
              path = buildCurve(startX, startY, extendedBarWidth, `$this$Canvas`, chartTop, chartRange, seriesB),
              color = colorB,
              style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
          }
          CurveStyle.DYNAMIC -> {
            val path1 = Path()
            val path2 = Path()
            path1.moveTo(startX, startY)
            path2.moveTo(startX, startY)
            // The band's half-width at each point is bandSpread of the hour divided by 24, times
            // 0.082 of chartRange. With chartRange 10 and a spread of 1, the edges sit 0.82 above
            // and below the value.
            for ((hour, value) in seriesC) {
              path1.lineTo(
                hour * extendedBarWidth + startX,
                calculateYPosition(
                  `$this$Canvas`, chartTop, chartRange,
                  value + bandSpread(hour / 24.0) * (0.082 * chartRange),
                ),
              )
            }
            val entries = seriesC
            for ((hour, value) in entries.asReversed()) {
              path2.lineTo(
                hour * extendedBarWidth + startX,
                calculateYPosition(
                  `$this$Canvas`, chartTop, chartRange,
                  value - bandSpread(hour / 24.0) * (chartRange * 0.082),
                ),
              )
            }
            // band: upper edge forward, then lower edge back to the start
            val fillPath = androidx.compose.ui.graphics.Path()
            // The fill starts with the upper edge from (startX, startY), follows the lower edge
            // from the last point back to the first, and close() joins it to the start.
            fillPath.addPath(path1.asComposePath(), Offset.Zero)
            for ((hour, value) in entries.asReversed()) {
              fillPath.lineTo(
                hour * extendedBarWidth + startX,
                calculateYPosition(
                  `$this$Canvas`, chartTop, chartRange,
                  value - bandSpread(hour / 24.0) * (chartRange * 0.082),
                ),
              )
            }
            fillPath.close()
            // The fill uses alpha 0.33 when bandColor equals referenceColor and 0.2 otherwise, and
            // the centre line of seriesC is then stroked on top of it.
            drawPath(
              path = fillPath,
              color = bandColor.copy(alpha = if (bandColor == referenceColor) 0.33f else 0.2f),
            )
            drawPath(
              path = buildCurve(startX, startY, extendedBarWidth, `$this$Canvas`, chartTop, chartRange, entries),
              color = bandColor,
              style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
          }
        }
      }
      return Unit
    }
    // Without the forecast branch, a list holding only nulls draws nothing, and the live value
    // replaces the last hourly value only when it is finite.
    if (valuesA.isNotEmpty()) {
      if (valuesA.all { it == null }) return Unit
      var points = valuesA
      if (futureValue != null && !futureValue.isInfinite() && !futureValue.isNaN()) {
        points = valuesA.dropLast(1) + futureValue
      }
      val extendedBarWidth = `$this$Canvas`.size.width / 168f
      // This path is given the canvas width as its start x instead of startX, and no anchor.
      val previous = buildValuePath(
        points,
        `$this$Canvas`.size.width,
        YPositionFunction(`$this$Canvas`, chartTop, chartRange, 1),
        null,
        extendedBarWidth,
        curveMode,
      )
      val strokeWidth = with(`$this$Canvas`) { 2.dp.toPx() }
      `$this$Canvas`.drawPath(
        path = previous,
        color = lineColor,
        style = Stroke(
          width = strokeWidth,
          cap = StrokeCap.Round,
        ),
      )
    }
    return Unit
  }

  companion object {

    /**
     * Starts at (startPos, yStart) and adds a straight segment to each entry at x = hour *
     * barWidth + startPos, in list order. Empty entries leave a path that holds only the move.
     */
    fun buildCurve(
      startPos: Float,
      yStart: Float,
      barWidth: Float,
      drawScope: DrawScope,
      minVal: Double,
      maxVal: Double,
      entries: ArrayList<DoubleArrayPair>,
    ): androidx.compose.ui.graphics.Path {
      val path = androidx.compose.ui.graphics.Path()
      path.moveTo(startPos, yStart)
      for (item in entries) {
        val x = item.first * barWidth + startPos
        val y = calculateYPosition(drawScope, minVal, maxVal, item.second)
        path.lineTo(x, y)
      }
      return path
    }

    /**
     * Maps chartTop to the bottom and chartTop + chartRange to the top: chartTop 10, range 20,
     * value 15 and height 400 give normalized 0.25 and y 300. Values outside that span land
     * outside 0..height, and a zero chartRange gives an infinite or NaN result.
     */
    fun calculateYPosition(
      `$this$calculateYPosition`: DrawScope,
      chartTop: Double,
      chartRange: Double,
      value: Double,
    ): Float {
      val normalized = (value - chartTop) / chartRange
      return (1f - normalized.toFloat()) * `$this$calculateYPosition`.size.height
    }
  }
}

/*
 * Holds every argument of one hourlyChart call and replays that call when invoked with a Composer,
 * so the chart runs again with the same captured values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

class ChartCompositeFunction(
  private val points: List<Any?>,
  private val yMin: Double,
  private val yMax: Double?,
  private val hours: DoubleArray,
  private val weights: DoubleArray,
  private val selectedHour: Int,
  private val curveStyle: CurveStyle,
  private val primaryAction: () -> Any,
  private val secondaryAction: () -> Any,
  private val accentColor: Color?,
  private val highlight: Pair<Int, Double>,
  private val intervalHours: Int,
  private val futureProjection: Boolean,
  private val modifier: Modifier,
  private val changed: Int,
  private val changed1: Int,
  private val defaults: Int,
) : (Any?, Any?) -> Any {
  override fun invoke(p1: Any?, p2: Any?): kotlin.Any {
    val `$composer` = p1 as Composer
    (p2 as Number).toInt()
    // The integer second argument is read but not passed on. The first changed mask gets its
    // lowest bit set before updateChangedFlags, while the second mask and defaults pass through as
    // stored.
    hourlyChart(
      points,
      yMin,
      yMax,
      hours,
      weights,
      selectedHour,
      curveStyle,
      primaryAction,
      secondaryAction,
      accentColor,
      highlight,
      intervalHours,
      futureProjection,
      modifier,
      `$composer`,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1),
      defaults,
    )
    return Unit
  }
}

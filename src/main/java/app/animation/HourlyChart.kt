package app.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppTheme
import java.util.Calendar
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap

private const val HOURS_SHOWN = 168

/**
 * The weekly chart of one card (drawn by [StrategyChartDrawer]): [points] are its hourly history
 * (numbers, or snapshots read by their price) ending now, [liveValue] its value now, [dynamic] and
 * [flat] its hourly forecast curves, shown up to [selectedHour] hours ahead right of now when
 * [futureProjection] is on; the scale always takes in [reference]. [curveMode] 0 joins the history
 * with straight lines, any other mode smooths it. A tap runs [onSelect], a long press [onLongPress].
 * [highlight] is the caller's marked (hour, value) point, which the drawer does not mark.
 * As compiled: the composer, changed words and defaults (bit 13: no modifier) come last, and
 * [ChartCompositeFunction] replays the call when the scope recomposes.
 */
@OptIn(ExperimentalFoundationApi::class)
fun hourlyChart(
    points: List<Any?>,
    reference: Double,
    liveValue: Double?,
    dynamic: DoubleArray,
    flat: DoubleArray,
    selectedHour: Int,
    curveStyle: CurveStyle,
    onSelect: () -> Any,
    onLongPress: () -> Any,
    accentColor: Color?,
    highlight: Pair<Int, Double>,
    curveMode: Int,
    futureProjection: Boolean,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1390532154)
    val chartModifier = if (defaults and 0x2000 != 0) Modifier else modifier
    composeIn(composer) {
        val colors = LocalAppTheme.current.colors
        val horizon = selectedHour.coerceIn(1, 144)
        val ahead = { series: DoubleArray ->
            ArrayList(series.take(horizon).withIndex().filter { it.value.isFinite() }.map { (i, v) -> i + 1 to v })
        }
        val flatSeries = ahead(flat)
        val dynamicSeries = ahead(dynamic)
        val forecast = futureProjection && liveValue != null && (flatSeries.isNotEmpty() || dynamicSeries.isNotEmpty())
        // Now sits where the forecast hours begin; without forecast the history fills the week.
        val nowFraction = if (forecast) (HOURS_SHOWN - horizon) / HOURS_SHOWN.toDouble() else 1.0
        val past = points.map {
            when (it) {
                is Number -> it.toDouble()
                is PriceSnap -> it.price
                else -> null
            }?.takeIf { v -> v.isFinite() }
        }.takeLast((HOURS_SHOWN * nowFraction).toInt() + 1)
        val shown = past + listOfNotNull(liveValue) + listOf(reference).filter { it > 0.0 } +
            if (forecast) (flatSeries + dynamicSeries).map { it.second } else emptyList()
        val low = shown.filterNotNull().minOrNull() ?: 0.0
        val high = shown.filterNotNull().maxOrNull() ?: 1.0
        // The next local midnight after the chart's left edge, as a fraction of a day.
        val day = 86_400_000L
        val left = Calendar.getInstance().apply { timeInMillis -= (nowFraction * 7 * day).toLong() }
        val sinceMidnight = ((left.get(Calendar.HOUR_OF_DAY) * 60 + left.get(Calendar.MINUTE)) * 60_000L).toDouble()
        val line = accentColor ?: colors.chartLine
        Canvas(chartModifier.combinedClickable(onClick = { onSelect() }, onLongClick = { onLongPress() })) {
            StrategyChartDrawer(
                nowFraction, true, (day - sinceMidnight) / day, colors.chartGrid, forecast, past, liveValue, curveMode, line, curveStyle,
                flatSeries, dynamicSeries, dynamicSeries, colors.chartMarker, low, if (high > low) high - low else 1.0,
                colors.tertiaryAccent, colors.secondaryAccent, line, colors.chartLine,
            ).invoke(this)
        }
    }
    composer.endRestartGroup()?.updateScope(
        ChartCompositeFunction(points, reference, liveValue, dynamic, flat, selectedHour, curveStyle, onSelect, onLongPress, accentColor,
            highlight, curveMode, futureProjection, modifier, changed, changed1, defaults) as (Composer, Int) -> Unit,
    )
}

package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

/**
 * [hourlyChart] as CollectionListContent calls it, by name and in the same order: the history,
 * the reference, the live value, the dynamic and flat forecasts, the hours shown, the curve style,
 * the tap and long-press actions (none when null), the line colour, the marked point, the curve
 * mode and whether the forecast shows.
 */
@Composable
fun hourlyChart(
    values: List<Any?>,
    range: Double,
    strokeWidth: Double?,
    animationEnabled: DoubleArray,
    indicatorEnabled: DoubleArray,
    chartDisplay: Int,
    style: CurveStyle,
    gridPaddingMin: (() -> Any)?,
    gridPaddingMax: (() -> Any)?,
    accentColor: Color?,
    cardSpacing: Pair<Double, Double>,
    flatLineContinuous: Int,
    isLast: Boolean,
    modifier: Modifier = Modifier,
) = hourlyChart(
    values, range, strokeWidth, animationEnabled, indicatorEnabled, chartDisplay, style, gridPaddingMin ?: {}, gridPaddingMax ?: {},
    accentColor, cardSpacing.first.toInt() to cardSpacing.second, flatLineContinuous, isLast, modifier, currentComposer, 0, 0, 0,
)

/**
 * [hourlyChart] as the one-line chart (app.ui2's ComposeContentLambda3) calls it: [lineCount] is
 * the curve mode (1, one line, as the cards list draws it), with no accent colour or marked point;
 * the forecast curves it is given always show.
 */
@Composable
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
    lineCount: Int,
    modifier: Modifier,
) = hourlyChart(
    points, reference, liveValue, dynamic, flat, selectedHour, curveStyle, onSelect, onLongPress, null, 0 to 0.0, lineCount, true, modifier,
    currentComposer, 0, 0, 0,
)

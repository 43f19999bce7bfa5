/*
 * Draws an hourly chart that fills all available space. It passes every argument straight through
 * to hourlyChart in the same order, and adds only a fixed line count of one and a fill-max-size
 * modifier.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.hourlyChart
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

@Composable
private fun ComposeContentLambda3(
    items: List<ReadyCard>,
    sizeFactor: Double,
    optionalSize: Double?,
    weights: DoubleArray,
    values: DoubleArray,
    columns: Int,
    layoutParams: CurveStyle,
    startPadding: ChartPadding,
    endPadding: ChartPadding,
): Unit = hourlyChart(
    items,
    sizeFactor,
    optionalSize,
    weights,
    values,
    columns,
    layoutParams,
    startPadding,
    endPadding,
    lineCount = 1,
    modifier = Modifier.fillMaxSize(),
)

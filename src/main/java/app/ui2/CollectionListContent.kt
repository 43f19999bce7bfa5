/*
 * Overlays one hourly chart per label in a single full-size Box. Each chart takes its data and
 * flags from the matching series entry and its color from the label's place among all labels.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.hourlyChart

@Composable
fun CollectionListContent(
    labels: List<String>,
    series: Map<String, CurveSource>,
    maxValue: Double,
    spacing: Int,
    boxShape: CurveSample,
    gridPaddingMin: GridPadding,
    gridPaddingMax: GridPadding,
    cardSpacing: Pair<Double, Double>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Labels with no series are skipped but still count for isLast: with labels [a, b] and no
        // series for b, chart a is drawn with isLast false and no grid paddings.
        labels.forEachIndexed { i, id ->
            val s = series[id] ?: return@forEachIndexed
            val accent = ComposeContent.seriesColor(id, labels)
            val isLast = i == labels.lastIndex
            // Grid paddings are only applied to the last chart
            hourlyChart(
                values = s.history,
                range = maxValue,
                strokeWidth = s.currentValue,
                animationEnabled = s.dynamicHourly,
                indicatorEnabled = s.flatHourly,
                chartDisplay = spacing,
                style = boxShape,
                gridPaddingMin = if (isLast) gridPaddingMin else null,
                gridPaddingMax = if (isLast) gridPaddingMax else null,
                accentColor = accent,
                cardSpacing = cardSpacing,
                flatLineContinuous = 1,
                isLast = isLast,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

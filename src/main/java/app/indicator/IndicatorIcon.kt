package app.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.AppColors

/**
 * The state mark in a tile's corner: 0 shows nothing, 1 a dot in the accent colour, any other value
 * a dot in the warning colour.
 */
@Composable
fun IndicatorIcon(indicator: Int, modifier: Modifier = Modifier) {
    if (indicator == 0) return
    val color = if (indicator == 1) AppColors.accent() else AppColors.warning
    Box(modifier = modifier.padding(1.dp).size(6.dp).background(color, CircleShape))
}

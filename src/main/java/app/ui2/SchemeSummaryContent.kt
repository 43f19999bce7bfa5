/*
 * Draws the text overlay of a scheme summary box: a mode-dependent title, the scheme's two values
 * on the right edge, an optional colored delta and tick labels spread across the width. Every text
 * is aligned within the enclosing BoxWithConstraints, whose maxWidth drives where the ticks go.
 * The header slot is composed first, so these texts are drawn above it.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart.schemeTicks
import app.format.formatDelta
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.SchemeSelector
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import kotlin.Pair

@Composable
fun BoxWithConstraintsScope.SchemeSummaryContent(header: @Composable () -> Unit, mode: Mode, scheme: Pair<Number, Number>, value: Double?, highlighted: Boolean?, amount: Double) {
    header()
    // POWER mode takes its title from a resource given as a literal ID, and every other mode uses
    // the price allocation string.
    val title = if (mode == Mode.POWER) {
        stringResource(2131690427)
    } else {
        stringResource(R.string.scheme_price_allocation)
    }
    Text(
        title,
        modifier = Modifier.align(Alignment.TopStart).padding(start = 6.dp, top = 2.dp),
        color = ThemeColors.textPrimary,
        fontSize = (AppColors.bodyFontSize + 1).sp,
        fontWeight = FontWeight.Bold
    )
    // The scheme's second component goes top-right and its first goes bottom-right, both formatted
    // for the current mode.
    Text(
        formatModeValue(scheme.second.toDouble(), mode),
        modifier = Modifier.align(Alignment.TopEnd).padding(top = 2.dp, end = 4.dp),
        color = ThemeColors.textPrimary,
        fontSize = AppColors.bodyFontSize.sp,
        fontWeight = SchemeSelector.valueFontWeight
    )
    // A null value leaves the delta row out entirely.
    if (value != null) {
        // A null highlight means no direction, so the neutral color is used.
        val col = when (highlighted) {
            true -> ThemeColors.positive
            false -> ThemeColors.negative
            null -> ThemeColors.neutral
        }
        // A "--" placeholder from formatDelta is shortened to a single dash.
        val displayValue = formatDelta(value, mode).let { if (it == "--") "-" else it }
        Text(
            displayValue,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp),
            color = col,
            fontSize = AppColors.bodyFontSize.sp,
            fontWeight = FontWeight.Bold
        )
    }
    Text(
        formatModeValue(scheme.first.toDouble(), mode),
        modifier = Modifier.align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 2.dp),
        color = ThemeColors.textPrimary,
        fontSize = AppColors.bodyFontSize.sp,
        fontWeight = SchemeSelector.valueFontWeight
    )
    // Width and inset are in pixels so they can be combined with each tick's fraction before
    // converting back to dp.
    val widthPx = with(LocalDensity.current) { maxWidth.toPx() }
    val insetPx = with(LocalDensity.current) { 2.dp.toPx() }
    // Tick labels are placed along the width at their fractional position.
    for (tick in schemeTicks(amount)) {
        // Only positive ticks get an explicit "+". Zero shows as-is and negatives already carry
        // their sign.
        val label = if (tick.value > 0) "+${tick.value}" else tick.value.toString()
        // For example, fraction 0.5, width 300px and a 2dp inset at density 2 (4px) give 154px,
        // which is 77dp of start padding.
        val offset = with(LocalDensity.current) { (tick.fraction * widthPx + insetPx).toDp() }
        Text(
            label,
            modifier = Modifier.align(Alignment.TopStart).padding(start = offset),
            color = ThemeColors.textSecondary,
            fontSize = AppColors.smallFontSize.sp,
            fontWeight = SchemeSelector.valueFontWeight
        )
    }
}

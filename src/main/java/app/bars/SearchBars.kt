package app.bars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.bars.model.SearchBarOptions
import app.bars.model.SearchBarType
import app.cardimage.HourSkipControls
import app.panels.ToggleChip
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The forecast hour with the search: the first commit's hour step buttons (HourSkipControls) within
 * the options' hours, the running search (a tap clears it), and in [SearchBarType.TYPE_A] the hour
 * chips of the options.
 */
@Composable
fun HourSearchBar(
    hour: Int,
    onHourChange: (Int) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    type: SearchBarType,
    options: SearchBarOptions,
    @Suppress("UNUSED_PARAMETER") scheme: GridDimensions?,
) {
    val maxHour = (options.hourCount - 1).coerceAtLeast(0)
    val onHour = options.onHourSelected ?: onHourChange
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The search itself is typed in the information block; here a running search shows and a tap clears it.
        if (query.isNotEmpty()) ToggleChip("\u2315 $query \u2715", true, { onQueryChange("") })
        BoxWithConstraints(Modifier.fillMaxWidth().height(40.dp)) { HourSkipControls(hour > 0, onHour, hour, maxHour, hour < maxHour)(this, currentComposer, 0) }
        val toggle = options.onChipToggle
        if (type == SearchBarType.TYPE_A && toggle != null && options.selectedChips.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                options.selectedChips.sorted().forEach { chip -> ToggleChip("+$chip h", true, { toggle(chip) }) }
            }
        }
    }
}

/** The search field: typing hands the text to [onQueryChange]; the options' content stands before and after it. */
@Composable
fun PredictSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") type: SearchBarType,
    options: SearchBarOptions,
    scheme: GridDimensions?,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = (scheme?.edgePadding ?: 0f).dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        options.leadingContent?.invoke()
        Column(Modifier.weight(1f)) {
            if (query.isEmpty()) Text("\u2315", color = ThemeColors.textMuted())
            BasicTextField(query, onQueryChange, Modifier.fillMaxWidth(), singleLine = true,
                textStyle = TextStyle(color = ThemeColors.text()), cursorBrush = SolidColor(ThemeColors.accent()))
        }
        options.trailingContent?.invoke()
    }
}

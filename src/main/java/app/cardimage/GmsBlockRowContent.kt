/*
 * Stacks up to three control rows in a full-width column with 4 dp gaps, and shows each row only
 * when its flag on ControlsBehavior is true. The stepper and the chips row share value and
 * onValueChange, so a change in either one moves both. The search row works separately through
 * title, onQueryChange and chipsLayout.
 */
package app.cardimage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.BidComposables
import app.ui.chipWidth
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions

@Composable
fun GmsBlockRowContent(
    behavior: ControlsBehavior,
    value: Int,
    onValueChange: (Int) -> Unit,
    scheme: GridDimensions,
    title: String,
    onQueryChange: (String) -> Unit,
    chipsLayout: ChipsLayout,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (behavior.showSliderRow) {
            // The stepper's upper bound comes from behavior, and it is 167 unless the caller
            // overrides it.
            BidComposables.Stepper(value, onValueChange, behavior.effectiveMaxHour, currentComposer, 0)
        }

        if (behavior.showChipsRow) {
            // The chip width is taken from the grid scheme, so chip sizing follows the layout
            // dimensions.
            BidComposables.ChipsRow(value, onValueChange, behavior, scheme.chipWidth(), currentComposer, 512)
        }

        if (behavior.showSearchRow) {
            BidComposables.SearchResults(title, onQueryChange, chipsLayout, behavior, scheme, currentComposer, 4096)
        }
    }
}

/*
 * Renders one championship result row per lazy-list slot, looking up the row by index and passing
 * the shared result mode, click action and ProfitOrder to showResultRow.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui4.showResultRow
import championship.ChampionshipRow
import championship.ProfitOrder
import championship.ResultMode
import androidx.compose.foundation.lazy.LazyItemScope
class ItemSlotContent(
    private val items: List<ChampionshipRow>,
    private val action: () -> Unit,
    private val theme: ProfitOrder,
    private val selectedState: MutableState<ResultMode>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items. selectedState.value is read on each composition, so a change
        // of mode recomposes the row.
        showResultRow(
            items[index],
            selectedState.value,
            action,
            theme, currentComposer, 0
        )
    }

}

package app.ui2

import K.b0_2
import androidx.compose.runtime.Composable
import app.ui4.showResultRow
import championship.ChampionshipRow
import championship.ProfitOrder
import championship.ResultMode
import x.a_2

/**
 * Binds the row list and callbacks so a list slot can draw row index with one call.
 */
class ItemSlotContent(
    private val items: List<ChampionshipRow>,
    private val action: () -> Unit,
    private val theme: ProfitOrder,
    private val selectedState: b0_2<ResultMode>,
) {
    @Composable
    operator fun invoke(scope: a_2, index: Int) {
        // index must lie within items, or the lookup throws.
        showResultRow(
            items[index],
            selectedState.value,
            action,
            theme
        )
    }

}

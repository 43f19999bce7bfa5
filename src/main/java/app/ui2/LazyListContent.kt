/*
 * A LazyListScope builder that emits one row per SimScenario. It hands the whole list plus the
 * selection, values, labels, listing data, filter, sort state and select callback to
 * StrategyRowLambda, which renders each row.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import app.gmst.schemes.FilterNetwork

class LazyListContent(
    private val items: List<SimScenario>,
    private val selected: Set<Int>,
    private val values: Map<Int, Float>,
    private val amount: Double,
    private val pageSize: Int,
    private val scheme: CurveStyle,
    private val labels: Map<Int, String>,
    private val primary: ListingData,
    private val secondary: ListingData,
    private val filter: FilterNetwork,
    private val sortState: PredictSortState,
    private val onSelect: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // Keys and content types both come from ListKey over the same list, with ids 22 and 23.
        // The row count equals the list size, so an empty list emits no rows.
        p1.items(
            count = this.items.size,
            key = ListKey(22, this.items),
            contentType = ListKey(23, this.items),
            itemContent = StrategyRowLambda(
                this.items, this.selected, this.values,
                this.amount, this.pageSize, this.scheme,
                this.labels, this.primary, this.secondary,
                this.filter, this.sortState, this.onSelect,
            ),
        )
    }
}

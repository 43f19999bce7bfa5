/*
 * Builds a lambda that, given a Composer, calls buildTradeList with every captured argument in
 * order plus two flag words: flagsA with its lowest bit set and flagsB as is, each passed through
 * updateChangedFlags. The lambda's own Int argument is ignored.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.market.TensorBoardRow
import app.widgets.buildTradeList
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey

fun tradeListLambda(
    kind: Int,
    strategy: TensorBoardRow,
    title: String,
    count: Int,
    badge: Int?,
    selected: Boolean,
    entry: TradeListState,
    scheme: ColumnKey,
    expanded: Boolean,
    timestamp: Long?,
    extras: Map<*, *>,
    flagsA: Int,
    flagsB: Int,
): (Composer, Int) -> Unit = { composerParam: Composer, _: Int ->
    val changed = updateChangedFlags(flagsA or 0x1)
    val changed1 = updateChangedFlags(flagsB)
    buildTradeList(
        kind,
        strategy,
        title,
        count,
        badge,
        selected,
        entry,
        scheme,
        expanded,
        timestamp,
        extras,
        composerParam,
        changed,
        changed1
    )
}

/*
 * Chooses which section composable to draw: kind 0 shows the balances section and any other kind
 * the stats section, and both receive the same state and items.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.balances.TensorBalancesSection
import app.market.TensorBalances
import app.ui4.drawStatsSection

@Composable
fun ComposableRelay(
    kind: Int,
    state: TensorBalances,
    items: List<Any?>
) {
    when (kind) {
        0 -> TensorBalancesSection(
            state = state,
            items = items
        )
        else -> drawStatsSection(
            state = state,
            items = items
        )
    }
}

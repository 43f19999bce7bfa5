/*
 * Refreshes shop state: it reads the portfolio, clears messages when a load already in progress
 * sees a different portfolio, marks loading, refreshes all tiers, and zeroes the cart's oracleMin
 * for DIAMOND sources.
 */
package app.ui2

import app.tier.SourceType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class StateRefreshTask(private val owner: ShopViewModel) {
    suspend fun run() {
        // A failed fetch yields null, but cancellation still propagates.
        val portfolio = try {
            owner.prefs.fetchPortfolio()
        } catch (e: Exception) { if (e is CancellationException) throw e; null }
        if (owner.loading && portfolio != owner.lastQuery) owner.clearMessages()
        owner.lastQuery = portfolio
        owner.loading = true
        try { owner.tierRepository.refreshAll() } catch (e: Exception) { if (e is CancellationException) throw e }
        if (owner.tiers.value.sourceType == SourceType.DIAMOND) {
            val cart = owner.mutableCart
            if (cart.value.oracleMin > 0) {
                cart.update { it.copy(oracleMin = 0) }
            }
        }
    }
}

/*
 * Rebuilds the owner's cards first, then reloads its maps.
 */
package app.ui2

private class DelayedRefreshCoroutine(private val owner: TradeViewModel) {
    suspend fun run() {
        owner.cardRepository.rebuildCards()
        owner.loadMaps()
    }
}

/*
 * Suspends while the trade view model's card repository runs refreshOnVisit with the argument
 * 30000L.
 */
package app.ui2

class TimeoutJob(private val owner: TradeViewModel) {
    suspend operator fun invoke() {
        owner.cardRepository.refreshOnVisit(30000L)
    }
}

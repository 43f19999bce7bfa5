/*
 * Feeds every recentTickers emission to a PredictionCollector and suspends for as long as that
 * collection runs.
 */
package app.ui2

class FlowCollectJob2(
    private val owner: CardViewModel
) {
    suspend fun run() {
        owner.recentTickers.collect(PredictionCollector(owner, 1))
    }
}

package app.ui2

import tournament.TournamentEntry

/**
 * The builder of MappingCollector's maps over a list of entered decks (TournamentEntry): kind 0
 * counts the entries of each deck (keyed by GmsStrategyViewModel.deckKey, as entryCounts does),
 * any other kind counts the entries that hold each ticker (upper-cased, as countCardUsage does).
 */
class EntryMapLambda(
    private val items: List<*>,
    private val viewModel: GmsStrategyViewModel,
    private val kind: Int,
) : (MutableMap<String, Int>) -> Unit {
    override fun invoke(map: MutableMap<String, Int>) {
        for (entry in items.filterIsInstance<TournamentEntry>()) {
            val keys = if (kind == 0) listOf(viewModel.tickerKey(entry.tickers)) else entry.tickers.map { it.uppercase() }.toSet()
            for (key in keys) map[key] = (map[key] ?: 0) + 1
        }
    }
}

/** A deck's key as MappingCollector reads it off the view model (GmsStrategyViewModel.tickerKey). */
internal fun GmsStrategyViewModel.tickerKey(tickers: List<String>): String = GmsStrategyViewModel.tickerKey(tickers)

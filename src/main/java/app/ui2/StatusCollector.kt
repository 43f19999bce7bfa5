/*
 * Receives values from a flow and, depending on the kind fixed at construction, turns them into
 * DeckViewModel state: combination counts from saveCards, a lowered control value, tournament
 * entry lists, or per-deck win states for the current round. Each value is cast unchecked to the
 * shape its kind expects. A saveCards failure for one combination is swallowed, so the others
 * still publish.
 */
package app.ui2

import api.RegistryStats
import app.tensor.Destination
import app.tensor.TournamentEntriesTrio
import app.ui.BidComposables
import kotlinx.coroutines.flow.FlowCollector
import tournament.TournamentWindow2

class StatusCollector(private val viewModel: DeckViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> loadTrackStatuses(value as Pair<List<ItemModel>, TournamentWindow2>)
            1 -> {
                val i = value as Int
                val cur = viewModel.controlsRepository.current.value as Int
                // Only ever lowers the value: emitting 3 while current is 5 sets 3, but emitting 7
                // leaves 5.
                if (cur > i) viewModel.controlsRepository.setCurrent(i)
            }
            2 -> {
                val items = value as List<*>
                viewModel.tournamentEntriesSelectionRepo.setEntries(Destination.DECKS, items)
            }
            3 -> {
                val items = value as List<String?>
                val perSlot = 3
                // Reads positions 0 to 59 as 20 slots of three. A slot becomes a trio only when
                // all three entries are non-null and non-blank, so the result can hold fewer than
                // 20 trios.
                val trios = (0 until 20 * perSlot step perSlot).mapNotNull { offset ->
                    val slot = listOf(items.getOrNull(offset), items.getOrNull(offset + 1), items.getOrNull(offset + 2))
                    val entries = slot.filterNotNull().filter { !it.isBlank() }
                    if (entries.size == perSlot) TournamentEntriesTrio(null, entries) else null
                }
                viewModel.tournamentEntriesSelectionRepo.setEntries(Destination.ENTERING_GRID, trios)
            }
            4 -> {
                val pair = value as Pair<List<String?>, TournamentWindow2>
                val tokens = pair.first
                val windowLabel = if (pair.second == TournamentWindow2.CURRENT) "current" else "upcoming"
                // Starts with 20 nulls so each index stays tied to its slot; skipped, failed or
                // non-RegistryStats slots stay null.
                val results = mutableListOf<Int?>().apply { repeat(20) { add(null) } }
                for (i in 0 until 20) {
                    val comboTokens = (0 until 3).mapNotNull { j -> tokens.getOrNull(i * 3 + j) }
                    val comboMints = comboTokens.filter { !it.isBlank() }
                    // Empty slots are skipped, but slots with one or two mints are still queried.
                    if (comboMints.isEmpty() || comboMints.size > 3) continue
                    val result = try {
                        viewModel.gmsApiClient.saveCards(comboMints, windowLabel)
                    } catch (e: Exception) {
                        continue
                    }
                    when (result) {
                        is RegistryStats -> results[i] = result.count
                        else -> {}
                    }
                }
                viewModel.listState.value = results
            }
            5 -> {
                val combinationList = value as List<List<String>>
                if (combinationList.isEmpty()) {
                    viewModel.leftState.value = emptyMap<String, Int?>()
                    return
                }
                val statusMap = mutableMapOf<String, Int?>()
                for (mints in combinationList) {
                    // Sorting makes the key order-independent: both [b, a] and [a, b] give a|b,
                    // and a later duplicate overwrites the earlier one.
                    val key = mints.sorted().joinToString("|")
                    try {
                        val result = viewModel.gmsApiClient.saveCards(mints, "upcoming")
                        if (result is RegistryStats) statusMap[key] = result.count
                    } catch (e: Exception) {
                    }
                }
                viewModel.leftState.value = statusMap
            }
            else -> {
                val triple = value as Triple<List<*>, TournamentWindow2, List<Long>>
                val itemList = triple.first
                val window = triple.second
                val timestamps = triple.third

                if (window != TournamentWindow2.CURRENT || itemList.isEmpty()) {
                    viewModel.rightState.value = emptyMap<String, Boolean?>()
                    return
                }

                // Round following the last timestamp that has already passed
                val index = if (timestamps.isNotEmpty()) {
                    // With timestamps [100, 200, 300]: at now 250, iIdx is 1 and the index is 2;
                    // at 350 the index is capped at 2; before 100 there is no round. A single
                    // passed timestamp gives index 1.
                    val iIdx = timestamps.indexOfLast { it <= System.currentTimeMillis() }
                    if (iIdx >= 0) (iIdx + 1).coerceAtMost((timestamps.size - 1).coerceAtLeast(1)) else null
                } else null

                if (index == null) {
                    viewModel.rightState.value = emptyMap<String, Boolean?>()
                    return
                }

                viewModel.gmstPairingsRepository.load("current", index)
                // When the repository map has no current#index entry, this returns early and
                // rightState keeps its previous value.
                val pairings = viewModel.gmstPairingsRepository.pairings.value["current#$index"] ?: return
                val stateMap = pairings
                    .groupBy { it.mine.tokens.map { token -> token.ticker }.let { tickers -> DeckViewModel.tickerKey(tickers) } }
                    .mapValues { (_, list) -> list.map { BidComposables.evaluateWinner(it) }.toSet().singleOrNull() }
                viewModel.rightState.value = stateMap
            }
        }
    }

    /**
     * Queries saveCards once for each distinct set of exactly three non-null mints. The seen set
     * drops repeats in any order. Counts are published keyed by sorted mints, and an empty list
     * clears centerState.
     */
    private suspend fun loadTrackStatuses(pair: Pair<List<ItemModel>, TournamentWindow2>) {
        val trackList = pair.first
        val trackWindow = pair.second
        if (trackList.isEmpty()) {
            viewModel.centerState.value = emptyMap<String, Int?>()
            return
        }
        val windowLabel = if (trackWindow == TournamentWindow2.CURRENT) "current" else "upcoming"
        val seen = mutableSetOf<String>()
        val map = mutableMapOf<String, Int?>()
        for (item in trackList) {
            val mints = item.entries.mapNotNull { it.token.mint }
            if (mints.size != 3) continue
            val key = mints.sorted().joinToString("|")
            if (!seen.add(key)) continue
            try {
                val result = viewModel.gmsApiClient.saveCards(mints, windowLabel)
                if (result is RegistryStats) map[key] = result.count
            } catch (e: Exception) {
            }
        }
        viewModel.centerState.value = map
    }
}

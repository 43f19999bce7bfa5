/*
 * Flow collector whose emit branches on the second constructor value, and each branch casts the
 * emitted value to the shape it expects before updating state on the shared CardViewModel. Branch
 * 0 clears the selected tournament, 1 stores a three-name trio, 2 saves cards and records the
 * returned count, 3 fetches or clears survival entries, and any other value recomputes the
 * excluded horizon set. The casts are unguarded, so the producer must emit the shape that matches
 * second.
 */
package app.ui2

import api.EmptyResult
import api.ErrorOutcome
import api.RegistryStats
import app.tensor.Destination
import app.tensor.TournamentEntriesTrio
import app.animation.HorizonOffsets
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle

class PredictionCollector(
    private val tag: CardViewModel,
    private val second: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (second) {
            0 -> {
                value as UiState2
                if (tag.selectedTournament.value != null) {
                    tag.selectedTournament.value = null
                }
            }
            1 -> {
                val tab = value as List<String?>
                // Only the first three slots are read and null or blank ones are dropped, so a
                // fourth name is ignored and [a, "", c] leaves two names.
                val filtered = listOf<String?>(tab.getOrNull(0), tab.getOrNull(1), tab.getOrNull(2))
                    .filterNotNull()
                    .filter { tab -> tab.isNotBlank() }
                // A trio is built only when all three names survive filtering; otherwise setTrios
                // receives an empty list for PREDICT_BUILD.
                val f = if (filtered.size == 3) TournamentEntriesTrio(ArrayList(filtered), null) else null
                tag.tournamentEntriesSelectionRepo.setTrios(
                    Destination.PREDICT_BUILD,
                    if (f != null) listOf(f) else emptyList(),
                )
            }
            2 -> {
                val tab = value as Pair<List<String>, UiState2>
                val filtered = tab.first.filter { tab -> tab.isNotBlank() }
                val state = tab.second
                // One to three non-blank names are required; zero, or four and more, sets
                // pendingMessage to null without calling saveCards.
                if (filtered.isEmpty() || filtered.size > 3) {
                    tag.pendingMessage.value = null
                    return
                }
                // ProjectionIdle maps to phase current and any other state to upcoming, the same
                // rule that branch 3 uses.
                val phase = (if (state is ProjectionIdle) "current" else "upcoming")
                try {
                    val result = tag.gmsApiClient.saveCards(filtered, phase)
                    // Only a RegistryStats result sets a count; other results, and exceptions
                    // other than cancellation, leave null.
                    tag.pendingMessage.value = when (result) {
                        is RegistryStats -> result.count
                        else -> null
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    tag.pendingMessage.value = null
                }
            }
            3 -> {
                val tab = value as Triple<List<String>, CurveStyle, UiState2>
                val names = tab.first
                val style = tab.second
                val state = tab.third
                // Exactly three names trigger a fetch with the style's name and phase; any other
                // count nulls both the snapshot and the entries state.
                if (names.size == 3) {
                    tag.survivalRepository.fetchEntries(names, style.name, if (state is ProjectionIdle) "current" else "upcoming")
                } else {
                    tag.survivalRepository.snapshotState.value = null
                    tag.survivalRepository.entriesState.value = null
                }
            }
            else -> {
                val tab = value as Pair<Int, Int>
                val horizons = 0..5
                val hour = tab.first
                val limit = tab.second

                // Horizons the hour has passed and whose offset is within the limit
                val bufferedForThisPosition = (horizons)
                    .filter { hi ->
                        hour >= 24 * hi + 1 &&
                            HorizonOffsets.offsetHours(hi) <= limit
                    }
                    .toSet()
                // With hour 30, horizon 0 (needs 1) and horizon 1 (needs 25) pass, but horizon 2
                // (needs 49) does not; if both offsets are within limit, the set is {0, 1}, and
                // the buffer keeps only members also in it.
                tag.tickerBuffer.update { curr -> curr intersect bufferedForThisPosition }
                // After the intersect the buffer is a subset of the new set, so the union equals
                // that set unless the buffer changed in between.
                val merged = bufferedForThisPosition union tag.tickerBuffer.value
                if (merged != tag.excludedTickers.value) tag.excludedTickers.update { merged }
            }
        }
    }

    /** [emit] under the name its compiled state machine (DelegateContinuation) re-enters it by. */
    suspend fun loadPredictions(value: Any?) = emit(value)
}

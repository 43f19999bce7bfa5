/*
 * Fetches deck pairings for a track and round on the IO dispatcher and merges each success into
 * the state map, which the flattened and count flows follow. A mutex-guarded in-flight set stops
 * duplicate concurrent fetches.
 */
package app.tensor

import android.util.Log
import api.ApiClient
import api.ErrorResult6
import api.SuccessState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Per-(track, round) pairings store.
//
// State is MutableStateFlow<Map<String, ArrayList<Any>>> keyed by
// "<track>#<round>".
class PairingsRepo(private val api: ApiClient) {
    private val mutableState = MutableStateFlow<Map<String, ArrayList<Any>>>(emptyMap())
    val state: StateFlow<Map<String, ArrayList<Any>>> = mutableState.asStateFlow()

    /** Every loaded round's deck pairings, in the order the rounds arrived. */
    val pairingsStateFlow: Flow<List<Any>> = state.map { rounds -> rounds.values.flatten() }

    /** How many rounds are loaded. */
    val countStateFlow: Flow<Int> = state.map { it.size }
    private val mutex = Mutex()
    private val inFlight = mutableSetOf<String>()

    suspend fun fetchPairings(track: String, round: Int) {
        // Rounds below 1 return without a request.
        if (round < 1) return
        val key = "$track#$round"
        // Skip when the same track/round is already being fetched.
        mutex.withLock {
            // A concurrent caller for the same key returns at once rather than waiting.
            if (key in inFlight) return
            inFlight.add(key)
        }
        try {
            val r = try {
                withContext(Dispatchers.IO) {
                    api.fetchRoundPairings(track, round)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w("GmstPairingsRepo", "fetch threw track=$track round=$round", e)
                // Turning the exception into an error result sends thrown failures through the
                // same success check below; cancellation is rethrown instead.
                ErrorResult6(e.message ?: "")
            }
            if (r is SuccessState) {
                // Map addition replaces any earlier decks stored under the same key.
                mutableState.value = mutableState.value + mapOf(
                    "$track#${r.round}" to r.decks,
                )
            }
        } finally {
            // Done in finally so that a failed fetch does not leave the key blocked.
            mutex.withLock { inFlight.remove(key) }
        }
    }
}

/*
 * Keeps a list of tournament entry trios per Destination, each in its own StateFlow, so pages can
 * observe their trios while callers replace them or gather a deduplicated snapshot across pages.
 */
package app.tensor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TrioStore {
    /**
     * Filled with one empty flow per Destination entry, so getValue never fails for any
     * Destination.
     */
    private val trioFlows: MutableMap<Destination, MutableStateFlow<List<TournamentEntriesTrio>>> = mutableMapOf<Destination, MutableStateFlow<List<TournamentEntriesTrio>>>().also { map ->
        Destination.entries.forEach { destination ->
            map[destination] = MutableStateFlow(emptyList())
        }
    }

    fun setTrios(destination: Destination, trios: List<TournamentEntriesTrio>) {
        trioFlows.getValue(destination).value = trios
    }

    /** Shows [trios] on the page [destination] (the admin import's name for [setTrios]). */
    fun open(destination: Destination, trios: List<TournamentEntriesTrio>) = setTrios(destination, trios)

    /** The trios of page [destination] as they change. */
    fun trios(destination: Destination): StateFlow<List<TournamentEntriesTrio>> = trioFlows.getValue(destination)

    fun collectTrios(destination: Destination? = null): List<TournamentEntriesTrio> {
        val trios = mutableListOf<TournamentEntriesTrio>()
        trioFlows.forEach { (dest, flow) ->
            if (destination == null || dest == destination) {
                trios.addAll(flow.value)
            }
        }
        val seen = mutableSetOf<String>()
        // Keeps the first trio for each sortedKey; e.g. tickers [b, A] and [a, B] both key A|B, so
        // the second is dropped, and order follows Destination entry order because mutableMapOf
        // keeps insertion order.
        return trios.filter { trio ->
            seen.add(trio.sortedKey)
        }
    }
}

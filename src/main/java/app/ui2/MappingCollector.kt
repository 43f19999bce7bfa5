/*
 * Turns each value a flow emits into a new value chosen by mode and passes it on to the downstream
 * collector. Mode 0 turns tournament entries into a set of ticker keys. Every other mode builds a
 * map through EntryMapLambda.
 */
package app.ui2

import app.ui3.AppHelpers
import kotlinx.coroutines.flow.FlowCollector
import tournament.TournamentEntry

class MappingCollector(private val `$downstream`: FlowCollector<Any?>,
    private val `this$0`: GmsStrategyViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(`value`: Any?) {
    when (mode) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val entries = value as List<TournamentEntry>
        // Entries whose ticker lists give the same key collapse into one element of the emitted
        // set.
        val roundTickers: List<String> = entries.map { `this$0`.tickerKey(it.tickers) }
        `$downstream`.emit(roundTickers.toSet())
      }
      1 -> {
        val list = value as List<*>
        `$downstream`.emit(AppHelpers.buildMap(EntryMapLambda(list, `this$0`, 0)))
      }
      else -> {
        val list = value as List<*>
        // Any mode other than 0 or 1 lands here and uses variant 1.
        `$downstream`.emit(AppHelpers.buildMap(EntryMapLambda(list, `this$0`, 1)))
      }
    }
  }
}

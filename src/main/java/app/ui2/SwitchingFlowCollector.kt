@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui2

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.FlowCollector
import tier.SourceType
import tier.TierInfo
import tournament.TournamentEntry
import tournament.TournamentWindow
import xyz.elmetor.gibmemestrategist.schemes.CardColorsRaw
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * A [FlowCollector] that switches over different cases depending on [caseIndex],
 * mapping input to the collector output (if necessary).
 *
 * Cases:
 * - 0: TierInfo -> Int (bdPerMonth)
 * - 1: HoldingsFilter -> Boolean (OWNED filter check)
 * - 2: List<ReadyCard> -> List of card mints
 * - 3: List<ReadyCard> -> Map of card mint to tier
 * - 4: TierInfo -> Int (bdPerMonth)
 * - 5: TierInfo -> Boolean (strategy available and diamond source or perfunctory unlocked)
 * - 6: List<TournamentEntry> -> Map of ticker to count
 * - 7: TierInfo -> Int (bdPerMonth divided by 24)
 * - 8: TierInfo -> Boolean (perfunctoryUnlocked)
 * - 9: TierInfo -> Int (bdPerMonth)
 * - 10: List<ReadyCard> -> Map of card mint to tier
 * - 11: List<ReadyCard> -> Map of card mint to complementary
 * - 12: List<ReadyCard> -> Map of card mint to tier
 * - 13: Map<String, Number> -> Int (sum of the values)
 * - 14: DataStore state -> its data, throwing on read errors
 * - 15: Map<String, CardColorsRaw> -> Map of key to dominant color
 * - 16: Map<String, CardColorsRaw> -> Map of key to complementary color
 * - 17: Map<String, CardColorsRaw> -> Map of key to bright color
 * - 18: TournamentWindow? -> schedule of the current tournament
 * - 19: TournamentWindow? -> List<Long> (start times of the hold'em rounds)
 * - 20: TournamentWindow? -> Long? (entry deadline)
 */
class SwitchingFlowCollector(
    val collector: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Each case casts value to the type it expects and throws ClassCastException on a mismatch.
     * Any caseIndex outside 0 to 19 falls to the else branch and emits the entry deadline.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> collector.emit((value as TierInfo).bdPerMonth)
            1 -> collector.emit((value as HoldingsFilter) == HoldingsFilter.OWNED)
            2 -> collector.emit((value as List<ReadyCard>).map { it.cardMint }.sorted())
            // When two cards share a cardMint, the later card's tier wins.
            3 -> collector.emit((value as List<ReadyCard>).associate { it.cardMint to it.tier })
            4 -> collector.emit((value as TierInfo).bdPerMonth)
            5 -> collector.emit(
                (value as TierInfo).let {
                    // strategyAvailable is always required. A DIAMOND source then suffices without
                    // perfunctoryUnlocked.
                    it.strategyAvailable && (it.sourceType == SourceType.DIAMOND || it.perfunctoryUnlocked)
                }
            )
            // A ticker listed twice in one entry counts twice.
            6 -> collector.emit(
                (value as List<TournamentEntry>).flatMap { it.tickers }.groupingBy { it }.eachCount()
            )
            // Integer division drops the remainder, so 50 gives 2.
            7 -> collector.emit((value as TierInfo).bdPerMonth / 24)
            8 -> collector.emit((value as TierInfo).perfunctoryUnlocked)
            9 -> collector.emit((value as TierInfo).bdPerMonth)
            10 -> collector.emit((value as List<ReadyCard>).associate { it.cardMint to it.tier })
            11 -> collector.emit((value as List<ReadyCard>).associate { it.cardMint to it.complementary })
            12 -> collector.emit((value as List<ReadyCard>).associate { it.cardMint to it.tier })
            // Each value is cut to Int before the sum, so 1.9 and 2.9 add to 3. An empty map emits
            // 0.
            13 -> collector.emit((value as Map<String, Number>).values.sumOf { it.toInt() })
            14 -> {
                val state = value as androidx.datastore.core.State<*>
                // Only the Data state emits. Every other state ends the flow with an exception
                // instead of emitting.
                when (state) {
                    is androidx.datastore.core.Data -> {
                        collector.emit(state.value)
                    }
                    is androidx.datastore.core.ReadException -> throw state.readException
                    is androidx.datastore.core.Final -> {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    is androidx.datastore.core.UnInitialized -> {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
            15 -> collector.emit((value as Map<String, CardColorsRaw>).mapValues { Color(it.value.dominant.toULong()) })
            16 -> collector.emit((value as Map<String, CardColorsRaw>).mapValues { Color(it.value.complementary.toULong()) })
            17 -> collector.emit((value as Map<String, CardColorsRaw>).mapValues { Color(it.value.bright.toULong()) })
            18 -> collector.emit((value as tournament.TournamentWindow?)?.current?.ffylSchedule)
            // A null at any step, or a schedule that is not fully set, emits an empty list, never
            // null. A finalRound of 0 also gives an empty list.
            19 -> {
                val window = value as tournament.TournamentWindow?
                val holdemRounds = window?.current?.let {
                    it.ffylSchedule?.let { sched ->
                        if (sched.isFullyScheduled &&
                            sched.round1At != null &&
                            sched.finalRound != null &&
                            sched.cadenceSec != null
                        ) {
                            // Multiplying by 1000L keeps the millisecond math in Long. Round i
                            // starts at round1At + i * cadenceMs, so round1At 1000, cadence 60 s
                            // and finalRound 3 give [1000, 61000, 121000].
                            val cadenceMs = sched.cadenceSec * 1000L
                            (0 until sched.finalRound).map { roundIdx ->
                                sched.round1At + roundIdx * cadenceMs
                            }
                        } else emptyList()
                    } ?: emptyList()
                } ?: emptyList()
                collector.emit(holdemRounds)
            }
            else -> collector.emit((value as tournament.TournamentWindow?)?.current?.entryDeadlineAt)
        }
    }
}

/** A colour's packed value, the form the colour cases (15-17) rebuild it from. */
private fun Color.toULong(): ULong = value

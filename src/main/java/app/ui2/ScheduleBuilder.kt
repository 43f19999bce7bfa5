/*
 * Shapes view-model state into display lists. Card rows get low, mid and high predictions, are
 * narrowed by search text and holdings filter, then sorted by the chosen column. Horizon slots are
 * built one per bracket slot: each gets a time offset to its round (from live tournament timing or
 * the next tournament's schedule), a change ratio from the estimate values and an optional sum
 * over selected tickers. Price rows are refreshed from floor snapshots, or seeded from cards when
 * there are none yet. The same owner is cast to TradeViewModel for sorting and to HorizonViewModel
 * for ratios, so it must be of whichever type the called method needs.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import java.util.ArrayList
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import app.errors.CoroutineStateException
import app.forecast.SurvivalEstimate
import app.forecast.BracketConstants
import tournament.RoundSchedule
import tournament.TournamentInfo
import tournament.TournamentRounds
import tournament.TournamentWindow
import app.market.TickerFloorSnapshot
import app.market.TensorBoardRow
import app.sorting.CardComparator
import app.ui3.TierInfo
import app.lambdas.CallbackLambda

class ScheduleBuilder(private val owner: ViewModel) {

    fun caseZero(cardQuery: Triple<List<ReadyCard>, String, SortState>, holdingState: Triple<Map<String, Int>, Number, HoldingsFilter>, curveState: Triple<CurveStyle, Mode, Map<String, List<*>>>): List<CardDisplayItem> {
        val cards: List<ReadyCard> = cardQuery.component1()
        val query: String = cardQuery.component2()
        val sortState: SortState = cardQuery.component3()
        val holdings: Map<String, Int> = holdingState.component1()
        // toInt truncates the Number, so a slot of 3.7 is treated as 3.
        val slot: Int = holdingState.component2().toInt()
        val filter: HoldingsFilter = holdingState.component3()
        val curveStyle: CurveStyle = curveState.component1()
        val mode: Mode = curveState.component2()
        val history: Map<String, List<*>> = curveState.component3()
        val list: ArrayList<CardDisplayItem> = ArrayList<CardDisplayItem>(cards.size)
        for (card in cards) {
            val predictions: AContinuation
            // Predictions are made only for slots 1 to 144 and cards that have a model; a slot of
            // 0 or 145, or a card without a model, gets three nulls.
            if (1 <= slot && slot < 145 && card.model != null) {
                val model = card.model
                val cardHistory: List<*>? = history.get(card.ticker)
                val low: Double? = PredictionCalculator.predictLow(card, model, cardHistory, curveStyle, slot)
                // Mid and high read card.model and the history entry again instead of the locals
                // above; the inputs are the same.
                val mid: Double? = PredictionCalculator.predictMid(card, card.model, history.get(card.ticker), curveStyle, slot)
                val high: Double? = PredictionCalculator.predictHigh(card, card.model, history.get(card.ticker), curveStyle, slot)
                predictions = AContinuation(low, mid, high)
            } else {
                predictions = AContinuation(null, null, null)
            }
            val holdingCount: Int? = holdings.get(card.ticker)
            // Arguments go in mid, high, low order, unlike the low, mid, high order of
            // AContinuation. A ticker missing from holdings counts as 0.
            list.add(CardDisplayItem(card, predictions.mid, predictions.high, predictions.low, (if (holdingCount != null) holdingCount else 0)))
        }
        val matching: MutableList<CardDisplayItem> = ArrayList<CardDisplayItem>()
        for (item in list) {
            // Keep only tickers containing the search text, unless the search is blank
            if (!query.isBlank() && !item.card.ticker.contains(query, ignoreCase = true)) {
                continue
            }
            matching.add(item)
        }
        val filtered: MutableList<CardDisplayItem> = ArrayList<CardDisplayItem>()
        // The holdings filter runs after the search filter and sees only the held count of each
        // item.
        for (item in matching) {
            if (filter.matches(item.holdings)) {
                filtered.add(item)
            }
        }
        // Fails with a cast exception if owner is not a TradeViewModel.
        val tradeViewModel: TradeViewModel = owner as TradeViewModel
        // Sorting is chosen by the column's ordinal. Columns 0 to 2 use Mover with a key lambda
        // and the ascending flag. Columns 3 and 4 use a different CardComparator id for each
        // direction. Any other ordinal throws.
        return when (sortState.column.ordinal) {
            0 -> filtered.sortedWith(Mover(tradeViewModel, CallbackLambda(25, mode), sortState.ascending))
            1 -> filtered.sortedWith(Mover(tradeViewModel, FormatterLambda.PRICE, sortState.ascending))
            2 -> filtered.sortedWith(Mover(tradeViewModel, FormatterLambda.CHANGE, sortState.ascending))
            3 -> if (sortState.ascending) filtered.sortedWith(CardComparator(6)) else filtered.sortedWith(CardComparator(8))
            4 -> if (sortState.ascending) filtered.sortedWith(CardComparator(7)) else filtered.sortedWith(CardComparator(9))
            else -> throw CoroutineStateException(0)
        }
    }

    fun caseOne(forecastTier: Triple<SurvivalEstimate?, TierInfo, TournamentWindow?>, selection: Triple<List<String>, List<ReadyCard>, CurveStyle>, state: UiState): List<HorizonChance> {
        val dashboardData: SurvivalEstimate? = forecastTier.first
        val selectedTier: TierInfo = forecastTier.second
        val tournamentWindow: TournamentWindow? = forecastTier.third
        val selectedTickers: List<String> = selection.component1()
        val cards: List<ReadyCard> = selection.component2()
        val curveStyle: CurveStyle = selection.component3()
        // Without an estimate there are no values, and the start offset defaults to 1 hour.
        val values: List<Double> = if (dashboardData != null) dashboardData.values else emptyList()
        val startSlot: Int = if (dashboardData != null) dashboardData.hourOffset else 1
        // Captured once and used as the reference time for the current round and end-time checks;
        // the slot loop reads the clock again for each slot.
        val midPoint: Long = System.currentTimeMillis()
        val tournament: TournamentInfo? = tournamentWindow?.current
        // Hours between rounds, 7 when no interval is known
        var retractCurrentPen: Double = tournamentWindow?.next?.intervalSeconds?.let { it / 3600.0 } ?: 7.0
        // While a listing is loaded, the listing interval overrides the round interval; 7200
        // seconds gives 2.0 hours.
        if (state is ListingLoaded && tournamentWindow != null) {
            val listingInterval: Long? = tournamentWindow.next?.listingIntervalSeconds
            if (listingInterval != null) {
                retractCurrentPen = listingInterval / 3600.0
            }
        }
        // Hours per round as milliseconds; the default 7.0 gives 25,200,000.
        val millis: Long = Math.round(retractCurrentPen * 3600000.0)
        val window: Boolean = state is TournamentLive
        // A current round number exists only in the live state with a known tournament.
        val slotNumber: Int? = if (window && tournament != null) TournamentRounds.currentRound(tournament, midPoint)?.toInt() else null
        val tournamentActive: Long?
        if (window && slotNumber != null) {
            val webStatus: String? = tournament?.status
            val exitDueTime: Long? = tournament?.endsAt
            val entryWindowStart: Long? = tournament?.startTime
            tournamentActive = if (webStatus == "running" && exitDueTime != null && exitDueTime > midPoint) {
                exitDueTime
            } else if (exitDueTime != null && exitDueTime > midPoint) {
                exitDueTime
            } else if (webStatus == "executing" || exitDueTime == null) {
                entryWindowStart
            } else if (exitDueTime < midPoint) {
                entryWindowStart
            } else {
                entryWindowStart
            }
        } else {
            tournamentActive = null
        }
        val nHoursVal: Int
        // Last slot that still belongs to the tournament. When not live it is the round limit
        // clamped to 1..14, or 14 without a limit. When live it comes from the duration and
        // current round, and otherwise from the planned duration starting at round 1.
        if (!window) {
            val recentBidNegativeStreak: RoundSchedule? = tournamentWindow?.next?.schedule
            nHoursVal = if (recentBidNegativeStreak != null && recentBidNegativeStreak.hasRoundLimit && recentBidNegativeStreak.roundLimit != null) {
                recentBidNegativeStreak.roundLimit!!.coerceIn(1, 14)
            } else {
                14
            }
        } else if (tournament?.duration != null && slotNumber != null) {
            val predictCapacityRatio: Long? = tournament.duration
            nHoursVal = TournamentRounds.lastRound(predictCapacityRatio, slotNumber)
        } else {
            val horizonStart: Long? = tournamentWindow?.next?.plannedDuration
            nHoursVal = TournamentRounds.lastRound(horizonStart, 1)
        }
        // If tickers repeat, the last card with that ticker wins.
        val associateByTicker: Map<String, ReadyCard> = cards.associateBy { it.ticker }
        val thisSlot: Int = selectedTier.maxHours
        val slotCount: Int = BracketConstants.SLOT_COUNT
        // Slots that fit inside the tier's hour budget; 24 max hours at 7 hours per round gives
        // 3.43, which truncates to 3 and is clamped to 0..SLOT_COUNT.
        val l8r: Double = thisSlot / retractCurrentPen
        val budgetConverge: Int = l8r.toInt().coerceIn(0, slotCount)
        val horizonChances: MutableList<HorizonChance> = ArrayList<HorizonChance>()
        for (index: Int in 0 until slotCount) {
            val slot: Int = index + 1
            val now: Long = System.currentTimeMillis()
            // Milliseconds until this slot's round, when it can be worked out
            val targetsTsEpochMs: Long?
            if (window && slotNumber != null && tournamentActive != null) {
                val intervalSeconds: Long? = tournamentWindow?.next?.intervalSeconds
                val intervalMs: Long = if (intervalSeconds != null) intervalSeconds * 1000L else millis
                targetsTsEpochMs = startSlot * 3600000L + ((slot - slotNumber) * intervalMs + tournamentActive - now)
            } else if (window && tournament != null && tournament.startTime != null) {
                val intervalSeconds: Long? = tournamentWindow!!.next?.intervalSeconds
                val intervalMs: Long = if (intervalSeconds != null) intervalSeconds * 1000L else millis
                targetsTsEpochMs = startSlot * 3600000L + (slot * intervalMs + tournament.startTime!! - now)
            } else {
                // Not live: a fixed schedule places slot index at fixedStart plus index fixed
                // intervals; otherwise it is firstRoundAt plus index+1 round lengths. Only future
                // offsets are kept, and the start-offset hours are added only when the schedule is
                // not fixed.
                val webExitMs: Long? = tournamentWindow?.next?.firstRoundAt
                if (webExitMs == null) {
                    targetsTsEpochMs = null
                } else {
                    val curve: RoundSchedule? = tournamentWindow!!.next!!.schedule
                    val exitOpt: Long = if (curve != null && curve.isFixed && curve.fixedStart != null && curve.fixedIntervalSeconds != null) {
                        curve.fixedIntervalSeconds!! * index * 1000L + curve.fixedStart!!
                    } else {
                        (index + 1L) * millis + webExitMs
                    }
                    val exitOptMs: Long = exitOpt - now
                    targetsTsEpochMs = if (exitOptMs > 0L) {
                        if (curve != null && curve.isFixed) exitOptMs else startSlot * 3600000L + exitOptMs
                    } else {
                        null
                    }
                }
            }
            // Milliseconds are rounded to the nearest hour, half up and mirrored for negatives:
            // 5,400,000 gives 2 and -5,400,000 gives -2. Without a time, the estimate's slot hours
            // plus the start offset are used instead.
            val forwardChancesForEdgeTension: Int? = if (targetsTsEpochMs != null) {
                val absMs: Long = Math.abs(targetsTsEpochMs)
                val hours: Int = ((absMs + 1800000L) / 3600000L).toInt()
                if (targetsTsEpochMs < 0L) -hours else hours
            } else if (dashboardData != null) {
                val backstopBidFill: Int? = dashboardData.slotHours.getOrNull(index)
                if (backstopBidFill != null) backstopBidFill + startSlot else null
            } else {
                null
            }
            // A slot is over budget when its hours exceed the tier maximum, or, when hours are
            // unknown, when the slot number passes the slot count that fits the budget.
            val overBudget: Boolean = if (forwardChancesForEdgeTension != null) forwardChancesForEdgeTension > thisSlot else (slot > budgetConverge)
            val pastTournament: Boolean = slot > nHoursVal
            // True only for the slot that matches the live current round.
            val forPickBurstPct: Boolean = window && slotNumber != null && slot == slotNumber
            var bundleBook: Double? = null
            val selectedCount: Int = selectedTickers.size
            // Sums the selected tickers only when there are 1 to 3 of them and the slot is the
            // current round or lies at a non-negative hour offset. Positive hours use a prediction
            // at that hour; otherwise the current price is used. Tickers with no card add 0.
            if (1 <= selectedCount && selectedCount < 4 && (forPickBurstPct || forwardChancesForEdgeTension != null && forwardChancesForEdgeTension >= 0)) {
                val tickers: Iterator<String> = selectedTickers.iterator()
                var sum: Double = 0.0
                var pursuitBudget4: Boolean = false
                while (tickers.hasNext()) {
                    val symmetricU: String = tickers.next()
                    val card: ReadyCard? = associateByTicker.get(symmetricU)
                    val value: Double? = if (card != null) {
                        if (forwardChancesForEdgeTension != null && forwardChancesForEdgeTension > 0) {
                            PredictionCalculator.predictAt(card, card.model, curveStyle, forwardChancesForEdgeTension)
                        } else {
                            card.price
                        }
                    } else {
                        null
                    }
                    pursuitBudget4 = if (value != null) true else pursuitBudget4
                    sum += value ?: 0.0
                }
                // The sum is dropped when no ticker gave a value or when it is infinite or NaN.
                bundleBook = if (pursuitBudget4 && !sum.isInfinite() && !sum.isNaN()) {
                    sum
                } else {
                    null
                }
            }
            // On live rounds from the current one onward, values are indexed from the current
            // round; slot 5 with current round 3 reads index 2. Other slots use their own index.
            val absoluteTicks: Int = if (window && slotNumber != null && slot >= slotNumber) slot - slotNumber else index
            val votes: Double? = values.getOrNull(absoluteTicks)
            val forModelBudgets: HorizonChance
            // Slots before the live current round are marked elapsed without values. Over-budget
            // slots only carry the over-budget flag.
            if (slotNumber == null || slot >= slotNumber) {
                if (!overBudget) {
                    if (votes == null) {
                        forModelBudgets = HorizonChance(null, null, false, forwardChancesForEdgeTension, targetsTsEpochMs, pastTournament, bundleBook)
                    } else {
                        val recentPlatformHop: Double? = values.getOrNull(absoluteTicks - 1)
                        val spreadIncrement: Double?
                        if (absoluteTicks == 0) {
                            if (votes > 0.0) {
                                spreadIncrement = votes
                            } else {
                                spreadIncrement = null
                            }
                        } else {
                            if (recentPlatformHop != null) {
                                if (recentPlatformHop > 0.0 && votes > 0.0) {
                                    // Needs owner to be a HorizonViewModel, while caseZero needs a
                                    // TradeViewModel, so one owner serves both calls only if it is
                                    // both.
                                    spreadIncrement = (owner as HorizonViewModel).ratio(votes, recentPlatformHop)
                                } else {
                                    spreadIncrement = null
                                }
                            } else {
                                if (!(votes > 0.0)) {
                                    spreadIncrement = null
                                } else {
                                    spreadIncrement = votes
                                }
                            }
                        }
                        forModelBudgets = HorizonChance(spreadIncrement, votes, false, forwardChancesForEdgeTension, targetsTsEpochMs, pastTournament, bundleBook)
                    }
                } else {
                    forModelBudgets = HorizonChance(null, null, true, forwardChancesForEdgeTension, targetsTsEpochMs, pastTournament, bundleBook)
                }
            } else {
                forModelBudgets = HorizonChance(null, null, false, forwardChancesForEdgeTension, targetsTsEpochMs, combinedValue = bundleBook, elapsed = true)
            }
            horizonChances.add(forModelBudgets)
        }
        return horizonChances
    }

    fun caseTwo(cards: List<ReadyCard>, rows: List<TensorBoardRow>, snapshots: Map<String, TickerFloorSnapshot>): List<TensorBoardRow> {
        val emptyRows: List<TensorBoardRow> = emptyList()
        if (rows.isNotEmpty()) {
            // With no snapshots the incoming list itself is returned unchanged.
            if (snapshots.isEmpty()) {
                return rows
            }
            val list3: MutableList<TensorBoardRow> = ArrayList<TensorBoardRow>(rows.size)
            for (row: TensorBoardRow in rows) {
                // Lookup uses the ticker upper-cased with the ROOT locale, so snapshot keys must
                // be upper-case to match.
                val mapRes: TickerFloorSnapshot? = snapshots.get(row.ticker.uppercase(Locale.ROOT))
                val s: TensorBoardRow
                if (mapRes != null) {
                    // Floor price is taken from the snapshot only when it is positive. Top bid and
                    // last price keep the row's values when the snapshot has null.
                    val sn: Long? = if (mapRes.floorPrice > 0L) mapRes.floorPrice else row.floorPrice
                    val hd: Long? = mapRes.topBid ?: row.topBid
                    val last: Long? = mapRes.lastPrice ?: row.lastPrice
                    // A new row is made only if a price changed; otherwise the same row instance
                    // is kept.
                    s = if (sn != row.floorPrice || hd != row.topBid || last != row.lastPrice) row.withPrices(sn, hd, last) else row
                } else {
                    s = row
                }
                list3.add(s)
            }
            return list3
        } else if (cards.isNotEmpty()) {
            val builder: MutableList<TensorBoardRow> = ArrayList<TensorBoardRow>(cards.size)
            for (card: ReadyCard in cards) {
                val snapshot: TickerFloorSnapshot? = snapshots.get(card.ticker.uppercase(Locale.ROOT))
                val floor: Long? = if (snapshot != null && snapshot.floorPrice > 0L) snapshot.floorPrice else null
                builder.add(TensorBoardRow(card.ticker, null, null, card.price, null, null, null, null, floor, null, null, null, null, null, snapshot?.topBid, snapshot?.lastPrice, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))
            }
            return builder
        } else {
            return emptyRows
        }
    }
}

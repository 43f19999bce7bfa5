/*
 * Builds the suggestion lists and projected values behind a plan-selection screen.
 * recomputeSuggestions takes rated cards, deck and owned counts and an ownership mode, and turns
 * them into numbered ItemModel groups of cards with summed projected earnings. It then drops
 * combinations already in the owned set and applies the scheme's ticker query. applyForecast
 * clamps a requested forecast horizon and reprojects the prices of pairings that are starting or
 * executing. buildRatings attaches deck side, energy and a projected earning to each scanned
 * ticker; the object holds no fields, so the functions share no state.
 */
package app.ui2

import app.gmst.model.DeckPairing
import app.gmst.model.MatchState
import app.gmst.model.State
import app.market.TensorBoardRow
import app.ui3.forecastWindow
import app.ui3.projectSide
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

object PlanSelectionCoroutine {
    suspend fun recomputeSuggestions(
        key: Triple<List<ReadyCard>, Pair<Map<String, Int>, Map<String, Int>?>, OwnershipMode>,
        threshold: Int,
        counts: Map<String, Int>,
        scheme: SchemeState,
        owned: Set<String>,
        deckViewModel: DeckViewModel,
    ): List<ItemModel> {
        val (ratings, countPair, mode) = key
        // ownedCounts may be null; the second and third branches dereference it with !!, so they
        // expect it to be present.
        val (deckCounts, ownedCounts) = countPair
        val adjustments = scheme.adjustments
        val curveStyle = scheme.curveStyle

        val (enhRem, plainRem) = deckViewModel.remainingCounts(
            threshold,
            ratings,
            deckCounts,
            adjustments,
            curveStyle,
        )

        // Branches follow the declaration order of OwnershipMode.
        var suggestions: List<ItemModel> = when (mode.ordinal) {
            // Every rated card with a non-null earning is ranked by projected earning and cut into
            // consecutive groups of three, numbered from 1. With seven cards the groups hold 3, 3
            // and 1 cards. A slot's copyNumber is its owned count, or 1 when no owned counts are
            // given.
            0 -> ratings
                .filter { it.earning != null }
                .map { card ->
                    SlotResult(
                        card = card,
                        earning = deckViewModel.projectedEarning(card, threshold, adjustments, curveStyle),
                        count = deckCounts[card.ticker] ?: 0,
                        copyNumber = if (ownedCounts != null) ownedCounts[card.ticker] ?: 0 else 1,
                        priceEnhanced = enhRem[card.ticker],
                        pricePlain = plainRem[card.ticker],
                    )
                }
                .sortedByDescending { it.earning }
                .chunked(3)
                .mapIndexed { index, slots ->
                    ItemModel(index + 1, slots, slots.sumOf { slot -> slot.earning ?: 0.0 }, null)
                }

            1 -> {
                // Only cards with at least one owned copy and a current earning take part, ranked
                // by projected earning so the earliest trios favour the best earners.
                val profitable = ratings
                    .filter { (ownedCounts!![it.ticker] ?: 0) > 0 && it.earning != null }
                    .map { card ->
                        SlotResult(
                            card = card,
                            earning = deckViewModel.projectedEarning(card, threshold, adjustments, curveStyle),
                            count = deckCounts[card.ticker] ?: 0,
                            copyNumber = 1,
                            priceEnhanced = enhRem[card.ticker],
                            pricePlain = plainRem[card.ticker],
                        )
                    }
                    .sortedByDescending { it.earning }

                if (profitable.isEmpty()) emptyList()
                else {
                    // Copies of each card still available for new trios.
                    val remaining = IntArray(profitable.size) { ownedCounts!![profitable[it].card.ticker] ?: 0 }
                    val items = ArrayList<ItemModel>()
                    val usedTrios = LinkedHashSet<String>()
                    var pos = 1
                    // Each pass emits at most one trio, and stops when no copies remain or no new
                    // combination can be formed.
                    while (remaining.any { it > 0 }) {
                        val slots = ArrayList<SlotResult>()
                        val usedTickers = LinkedHashSet<String>()
                        // First trio of three distinct available cards not yet combined.
                        val trio = run search@{
                            // Indices are scanned in ascending order, so the highest-ranked unused
                            // combination of three distinct tickers with copies left is always
                            // picked first.
                            for (first in profitable.indices) {
                                if (remaining[first] <= 0) continue
                                for (second in first + 1 until profitable.size) {
                                    if (remaining[second] <= 0 ||
                                        profitable[second].card.ticker == profitable[first].card.ticker
                                    ) continue
                                    for (third in second + 1 until profitable.size) {
                                        if (remaining[third] > 0 &&
                                            profitable[third].card.ticker != profitable[first].card.ticker &&
                                            profitable[third].card.ticker != profitable[second].card.ticker
                                        ) {
                                            val trioKey = trioKey(
                                                profitable[first].card.ticker,
                                                profitable[second].card.ticker,
                                                profitable[third].card.ticker,
                                            )
                                            if (!usedTrios.contains(trioKey)) {
                                                return@search Triple(first, second, third)
                                            }
                                        }
                                    }
                                }
                            }
                            null
                        } ?: break

                        // Recording the order-independent key prevents the same three tickers from
                        // being suggested twice, even in a different order.
                        usedTrios.add(
                            trioKey(
                                profitable[trio.first].card.ticker,
                                profitable[trio.second].card.ticker,
                                profitable[trio.third].card.ticker,
                            )
                        )
                        for (index in listOf(trio.first, trio.second, trio.third)) {
                            if (remaining[index] > 0 && !usedTickers.contains(profitable[index].card.ticker)) {
                                remaining[index]--
                                usedTickers.add(profitable[index].card.ticker)
                                // Because remaining has just been decremented, a card with 3 in
                                // the deck and 2 owned gets copyNumber 2 on its first use (3 - 1)
                                // and 3 on its second (3 - 0).
                                val copyNumber = (deckCounts[profitable[index].card.ticker] ?: 0) - remaining[index]
                                slots.add(profitable[index].copy(copyNumber = copyNumber))
                            }
                        }
                        if (slots.isEmpty()) break
                        items.add(ItemModel(pos, slots, slots.sumOf { slot -> slot.earning ?: 0.0 }, null))
                        pos++
                    }
                    items
                }
            }

            2 -> {
                // Each plan is a list of tickers. Tickers without a rating are dropped, and a plan
                // is kept only if at least three cards resolve.
                val plans = scheme.plans
                if (plans.isEmpty()) emptyList()
                else {
                    val byTicker = ratings.associateBy { it.ticker }
                    val used = HashMap<String, Int>()
                    val items = ArrayList<ItemModel>()
                    for (plan in plans) {
                        val next = plan.mapNotNull { t -> byTicker[t] }
                        if (next.size >= 3) {
                            val slots = next.map { card ->
                                val have = deckCounts[card.ticker] ?: 0
                                val ownedCount = ownedCounts!![card.ticker] ?: 0
                                // Copies beyond the owned ones are counted first, and each further
                                // use of the ticker across plans adds one. With 4 in the deck and
                                // 1 owned, the first plan gets copyNumber 4 and the second gets 5.
                                val net = (have - ownedCount).coerceAtLeast(0)
                                val nextUsed = (used[card.ticker] ?: 0) + 1
                                used[card.ticker] = nextUsed
                                SlotResult(
                                    card = card,
                                    earning = deckViewModel.projectedEarning(card, threshold, adjustments, curveStyle),
                                    count = deckCounts[card.ticker] ?: 0,
                                    copyNumber = net + nextUsed,
                                    priceEnhanced = enhRem[card.ticker],
                                    pricePlain = plainRem[card.ticker],
                                )
                            }.sortedByDescending { it.earning }
                            // Numbering uses items.size + 1, so skipped plans leave no gaps in the
                            // positions.
                            items.add(
                                ItemModel(items.size + 1, slots, slots.sumOf { slot -> slot.earning ?: 0.0 }, null)
                            )
                        }
                    }
                    items
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // The combinations are compared through comboKey on the slot tickers in their shown order.
        if (owned.isNotEmpty() && (mode == OwnershipMode.OWNED || mode == OwnershipMode.WINNERS)) {
            suggestions = suggestions.filterNot { item ->
                owned.contains(deckViewModel.comboKey(item.slots.map { it.card.ticker }))
            }
        }

        val tickerFilter = scheme.query
        // A blank query keeps every item; otherwise an item stays if any of its tickers contains
        // the query, ignoring case.
        if (tickerFilter.isNotBlank()) {
            suggestions = suggestions.filter { item ->
                item.slots.any { slot -> slot.card.ticker.contains(tickerFilter, ignoreCase = true) }
            }
        }
        return suggestions
    }

    /**
     * Trims, upper-cases and sorts the three tickers before joining them, so " abc", "XYZ" and
     * "def" all map to "ABC/DEF/XYZ" in any order.
     */
    private fun trioKey(first: String, second: String, third: String): String =
        listOf(first, second, third)
            .map { it.trim().uppercase() }
            .sorted()
            .joinToString("/")

    suspend fun applyForecast(
        key: Triple<List<DeckPairing>, Int, Int>,
        state: State,
        hours: Int,
        cards: List<ReadyCard>,
        curveStyle: CurveStyle,
    ): List<DeckPairing> {
        // The key carries the pairings, the requested horizon in hours and an upper cap; the
        // separate hours argument is what forecastWindow receives.
        var items = key.first
        var forecastHours = key.second
        val maxHours = key.third

        val now = System.currentTimeMillis()
        val result = forecastWindow(state, hours, items, now)
        // The horizon is capped by both the reachable window and the key's maximum, so requesting
        // 48 with 24 reachable and a cap of 36 yields 24.
        val maxAvailable = minOf(result.reachableHours, maxHours)
        if (forecastHours > maxAvailable) forecastHours = maxAvailable

        // When the window is inactive or the horizon is zero or negative, the original list is
        // returned unchanged.
        if (result.active && forecastHours > 0) {
            // The Long literal makes the product Long, so large horizons such as 1000 hours (3.6e9
            // ms) cannot overflow Int.
            val targetTime = forecastHours * 3_600_000L + now
            val cardsMap = LinkedHashMap<String, ReadyCard>()
            for (card in cards) {
                // Keys are upper-cased for lookup in projectSide; a later card with the same
                // ticker replaces an earlier one.
                cardsMap[card.ticker.uppercase()] = card
            }
            val ctx = PredictionCalculator.targetStep(targetTime, forecastHours)

            val adjusted = ArrayList<DeckPairing>(items.size)
            for (pairing in items) {
                val matchState = pairing.matchState
                // Only pairings still starting or executing get new prices; all others are passed
                // through as they are, and the original order is kept.
                if (matchState == MatchState.STARTING || matchState == MatchState.EXECUTING) {
                    val mainPrice = projectSide(cardsMap, curveStyle, ctx, pairing.priceMain)

                    val ext = pairing.priceExt
                    // A missing extra price stays null rather than being projected.
                    val priceExt = if (ext != null) projectSide(cardsMap, curveStyle, ctx, ext) else null

                    val updated = pairing.copy(
                        priceMain = mainPrice,
                        priceExt = priceExt
                    )
                    adjusted.add(
                        updated
                    )
                } else {
                    adjusted.add(pairing)
                }
            }
            items = adjusted
        }
        return items
    }

    suspend fun buildRatings(tickers: List<ScanItem>,
                             deckCards: List<TensorBoardRow>,
                             cards: List<ReadyCard>,
                             hours: Int,
                             curveStyle: CurveStyle): List<ScanItem> {
        // associateBy keeps the last row for a repeated ticker. A scanned ticker absent from the
        // deck gets null side and energy.
        val sideByTicker   = deckCards.associateBy({ it.ticker }) { it.side }
        val energyByTicker = deckCards.associateBy({ it.ticker }) { it.energy }
        val cardByTicker = cards.associateBy {
            it.ticker
        }

        val result = ArrayList<ScanItem>(tickers.size)

        for (scanItem in tickers) {
            val card = cardByTicker[scanItem.ticker]
            // Scanned tickers with no matching card get a null earning.
            val projectedEarn: Double? = when {
                card == null -> null
                hours <= 0 -> card.earning          // now-mode: usa earn se disponibile
                else -> {
                    val res = PredictionCalculator.projectEarning(
                        card,
                        card.projection,
                        curveStyle,
                        hours
                    )
                    // If the projection yields null, the current earning is used instead, so a
                    // forecast never removes an earning that exists now.
                    res ?: card.earning
                }
            }

            result.add(
                element =
                    ScanItem(
                        scanItem.ticker,
                        scanItem.details,
                        sideByTicker[scanItem.ticker],
                        energyByTicker[scanItem.ticker],
                        projectedEarn
                    )
            )
        }

        // The result has one entry per scanned ticker, in the input order, keeping each item's
        // ticker and details.
        return result
    }
}

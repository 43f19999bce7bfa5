/*
 * Ranks three-ticker combinations from a basis snapshot and turns them into an allocation list
 * limited by per-ticker counts. compute scores every positive-weight ticker under two weightings
 * and takes 40 top triples from each ranking. It merges them without duplicates and, for each
 * candidate, runs a seeded round-by-round simulation against randomly drawn opposing triples,
 * producing an expected value and a value at the limit. Candidates are then sorted and accepted
 * while each of their tickers still has units left from weights; every acceptance uses one unit
 * per ticker. Leftover units go to unused triples in a fixed ticker order.
 */
package app.ui2

import app.forecast.Allocation
import app.forecast.BasisSnapshot
import app.forecast.Candidate
import app.forecast.ForecastUtil
import app.forecast.IndexValueComparator
import app.forecast.Rng
import app.forecast.Seed
import app.forecast.WeightSet
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Scores three-ticker combinations for the given snapshot, weights and mode, then picks
 * combinations greedily while every ticker in them still has weight left.
 */
class AllocationComputer(
    private val input: BasisSnapshot,
    private val weights: Map<String, Int>,
    private val mode: CurveStyle,
    private val limit: Int?
) {
    /**
     * Returns an empty list when fewer than three tickers have positive weight. Otherwise it
     * returns the accepted sorted candidates, followed by filler triples whose two computed values
     * are null.
     */
    fun compute(): List<Allocation> {
        val wrapupKey = mode.name
        // Only tickers with weight above zero take part, and their order here fixes every index
        // used in embWeights, avgWeights and fillOrder.
        val eligibleTickers = weights.filterValues { it > 0 }.keys.toList()

        if (eligibleTickers.size < 3) return emptyList()

        val weightedByTicker = ForecastUtil.aggregateByKey(
            input, wrapupKey, ForecastUtil.descendingWeights
        )
        // A ticker missing from the aggregate scores 0.0, so it can still appear in a triple but
        // adds nothing to its total.
        val embWeights = DoubleArray(eligibleTickers.size) { idx ->
            weightedByTicker[eligibleTickers[idx]] ?: 0.0
        }

        // A limit below 1 becomes 1 and null becomes 5. For example, limit 3 gives weights [1.0,
        // 2.0, 3.0] and limit 0 gives [1.0]. Only 5 uses defaultLimitWeights.
        val embLimit = limit?.let { if (it < 1) 1 else it } ?: 5
        val embeddedWeights = if (embLimit == 5) {
            ForecastUtil.defaultLimitWeights
        } else {
            DoubleArray(embLimit) { idx -> (idx + 1).toDouble() }
        }
        val averageByTicker = ForecastUtil.aggregateByKey(
            input, wrapupKey, embeddedWeights
        )
        val avgWeights = DoubleArray(eligibleTickers.size) { idx ->
            averageByTicker[eligibleTickers[idx]] ?: 0.0
        }

        val topWeighted = ForecastUtil.topCombinations(eligibleTickers, embWeights, 40)
        val topAvg = ForecastUtil.topCombinations(eligibleTickers, avgWeights, 40)
        // Maps each ticker to its position so that triples from the average ranking can be
        // rescored on the embWeights scale.
        val tickerIdxMap = eligibleTickers.mapIndexed { idx, t -> t to idx }.toMap()

        val previewCombos = mutableListOf<Candidate>()
        val previewSeen = mutableSetOf<String>()

        // Triples from the first ranking come first and keep their own score. The key joins the
        // tickers in list order, so the same tickers in a different order give a different key.
        for (combo in topWeighted) {
            val key = combo.a.joinToString("|")
            if (previewSeen.add(key)) {
                previewCombos.add(combo)
            }
        }
        // Triples found only through the average ranking are rescored by summing embWeights, so
        // all candidates share one scale. For example, tickers with embWeights 2.0, 1.5 and 0.5
        // score 4.0, and a ticker without an index adds 0.0.
        for (combo in topAvg) {
            val key = combo.a.joinToString("|")
            if (previewSeen.add(key)) {
                var rescoredTotal = 0.0
                for (t in combo.a) {
                    val idx = tickerIdxMap[t]
                    rescoredTotal += (idx?.let { embWeights[it] } ?: 0.0)
                }
                previewCombos.add(Candidate(combo.a, rescoredTotal))
            }
        }

        val previewOutputs = previewCombos.map { candidate ->
            require(candidate.a.size == 3) { "compute requires exactly 3 tickers" }
            val chosenTickers = candidate.a
            val t = wrapupKey.uppercase()
            val count = input.params.totalRounds
            val interpolated: List<Map<String, Double>?> = run {
                // Powers are looked up under the mode's uppercase name and fall back to "DYNAMIC".
                // If neither exists, every round is null and the simulation branch is skipped.
                val algoList = input.powersByModeByRound[t]
                        ?: input.powersByModeByRound["DYNAMIC"]
                // The list is truncated or padded to totalRounds; rounds past the end of the
                // snapshot list become null.
                algoList?.let { snaps -> List(count) { i -> snaps.getOrNull(i)?.powers as Map<String, Double>? } } ?: List(count) { null }
            }
            // The sorted set holds the union of keys across all rounds in natural order, so an
            // index names the same key on every call.
            val rideSet = sortedSetOf<String>()
            interpolated.filterNotNull().forEach { rideSet.addAll(it.keys) }
            val availTakeProfits = rideSet.toList()
            val previewWeights = MutableList<Double?>(count) { null }
            // Three distinct keys are needed to draw a triple. With fewer keys, every per-round
            // value stays null.
            val outputs = if (availTakeProfits.size >= 3) {
                // Deterministic seed from the chosen tickers, mode and start time.
                val stamp = run {
                    val joined = chosenTickers.joinToString("|") +
                            "|$t|${"upcoming".lowercase()}|${input.closesAtMs ?: 0L}"
                    // Two multiplicative hashes run over the joined string and are mixed into
                    // Seed.a. The same tickers, mode and close time therefore replay the same
                    // draws, and a null close time counts as 0.
                    var h1 = 0xDEADBEEF.toInt()
                    var h2 = 0x41C6CE57
                    for (c in joined) {
                        h1 = (h1 xor c.code) * -1640531535
                        h2 = (h2 xor c.code) * 1597334677
                    }
                    Seed().also {
                        it.a = ((h1 ushr 16) xor h1) * -2048144789 xor
                                ((h2 ushr 13) xor h2) * -1028477387
                    }
                }
                // draw forwards to stamp's invoke. The uniform branch multiplies each result by
                // the pool size and floors it to get an index.
                val draw: () -> Double = stamp::invoke
                // patternCount starts at realFieldSize and uses bracketSize when that is below 2.
                // It later sets how tightly each round's rank is clamped.
                var patternCount = input.realFieldSize
                if (patternCount < 2) patternCount = input.params.bracketSize
                val creeper = interpolated[0]
                // Only the first round's powers feed the sampling scores. A missing, infinite, NaN
                // or non-positive value becomes 0.0.
                val linScores = DoubleArray(availTakeProfits.size) { i ->
                    val price = availTakeProfits[i]
                    val score = creeper?.get(price)
                    if (score != null && !score.isInfinite() && !score.isNaN() && score > 0.0) score else 0.0
                }
                val totalPatterns = input.params.fieldSize
                // Sets the number of opposing triples, one fewer than fieldSize; fieldSize 8 gives
                // 7 opponents.
                val repetitions = totalPatterns - 1
                val totalWeight = Ref.DoubleRef()
                // Running totals of the scores. For example, scores [2, 0, 3] give cumulative [2,
                // 2, 5] and totalWeight 5. The filter on the next lines repeats the one applied to
                // linScores.
                val cumulative = DoubleArray(availTakeProfits.size) { i ->
                    val sc = linScores[i]
                    var w = linScores[i]
                    if (!(sc.isInfinite() || sc.isNaN()) && w > 0.0) w = sc else w = 0.0
                    totalWeight.element += w
                    totalWeight.element
                }
                val previewPool = mutableListOf<List<String>>()
                // With fewer than three positive scores the triples are drawn uniformly; otherwise
                // each index is drawn against the cumulative scores. Triples with a repeated index
                // are rejected. The pool holds totalPatterns - 1 triples and stays empty when that
                // is zero or less.
                if (totalWeight.element <= 0.0 || linScores.count { it > 0.0 } < 3) {
                    val poolSize = availTakeProfits.size
                    while (previewPool.size < repetitions) {
                        val a = Math.floor(draw() * poolSize).toInt()
                        val b = Math.floor(draw() * poolSize).toInt()
                        val c = Math.floor(draw() * poolSize).toInt()
                        if (a == b || b == c || a == c) continue
                        // The indexes are sorted so that each drawn triple lists its keys in set
                        // order.
                        val sorted = intArrayOf(a, b, c).also { java.util.Arrays.sort(it) }
                        previewPool.add(listOf(availTakeProfits[sorted[0]], availTakeProfits[sorted[1]], availTakeProfits[sorted[2]]))
                    }
                } else {
                    while (previewPool.size < repetitions) {
                        val a = ForecastUtil.lowerBound(draw, totalWeight, availTakeProfits.size, cumulative)
                        val b = ForecastUtil.lowerBound(draw, totalWeight, availTakeProfits.size, cumulative)
                        val c = ForecastUtil.lowerBound(draw, totalWeight, availTakeProfits.size, cumulative)
                        if (a == b || b == c || a == c) continue
                        val sorted = intArrayOf(a, b, c).also { java.util.Arrays.sort(it) }
                        previewPool.add(listOf(availTakeProfits[sorted[0]], availTakeProfits[sorted[1]], availTakeProfits[sorted[2]]))
                    }
                }
                // Index 0 is always the candidate's own tickers, which are looked up as keys in
                // each round's powers; the other entries are the opponents.
                val draws = listOf(chosenTickers) + previewPool
                val N = draws.size

                // Holds each draw's surviving weight. It starts at 1.0 and is multiplied by that
                // draw's clamped rank every round.
                val weightRun = DoubleArray(N) { 1.0 }
                val prevReturns = MutableList<Double?>(interpolated.size) { null }
                val lastTake = MutableList<Double?>(interpolated.size) { null }
                val workingWeights = MutableList<Double?>(interpolated.size) { null }

                // Falls back to totalPatterns if neither input.c nor input.params.bracketSize reached 2.
                if (patternCount < 2) patternCount = totalPatterns
                var funded = 0
                var exhausted = false

                // Rounds are processed in order. The first null or empty round stops the loop and
                // sets exhausted, leaving the remaining rounds null.
                while (funded < interpolated.size) {
                    val chestSlots = interpolated[funded]
                    if (chestSlots == null || chestSlots.isEmpty()) {
                        exhausted = true
                        break
                    }

                    // Weighted percentile rank of every draw's summed value in this round.
                    val edges = DoubleArray(N) { stokIdx ->
                        var acc = 0.0
                        for (j in 0..2) {
                            acc += (chestSlots[draws[stokIdx][j]]?.takeIf { !it.isInfinite() && !it.isNaN() } ?: 0.0)
                        }
                        acc
                    }
                    // Stores the candidate's raw summed value for this round.
                    prevReturns[funded] = edges[0]

                    val ordering = Array(N) { it }
                    if (N > 1) {
                        // Draws with equal sums must sit next to each other after this sort,
                        // because the tier loop below groups ties by scanning forward.
                        ordering.sortWith(IndexValueComparator(0, edges))
                    }
                    var totalWeight = 0.0
                    for (i in 0 until N) totalWeight += weightRun[i]
                    val queryOrdering = DoubleArray(N) { 0.5 }
                    var i = 0
                    // Each draw's rank is the weight of earlier tiers plus half of the other
                    // weight in its own tier, divided by all other draws' weight. With four draws
                    // of weight 1 and the candidate alone in the third tier, (0 * 0.5 + 2) / 3 ≈
                    // 0.667. When no other weight remains, the rank is 0.5.
                    var sumBefore = 0.0
                    while (i < N) {
                        var j = i
                        while (j < N && edges[ordering[j]] == edges[ordering[i]]) j++
                        var sumTierWeight = 0.0
                        for (k in i until j) sumTierWeight += weightRun[ordering[k]]
                        for (k in i until j) {
                            val idx = ordering[k]
                            val others = totalWeight - weightRun[idx]
                            val value = if (others > 0.0) {
                                ((sumTierWeight - weightRun[idx]) * 0.5 + sumBefore) / others
                            } else {
                                0.5
                            }
                            queryOrdering[idx] = value
                        }
                        sumBefore += sumTierWeight
                        i = j
                    }

                    // The clamp bounds narrow as patternCount halves. patternCount 8 gives
                    // [0.0625, 0.9375], 4 gives [0.125, 0.875] and 2 gives [0.25, 0.75].
                    val edgeMin = 0.5 / Math.max(2, patternCount)
                    val edgeMax = 1.0 - edgeMin
                    for (j in 0 until N) {
                        val z = queryOrdering[j]
                        queryOrdering[j] = when {
                            z > edgeMax -> edgeMax
                            z < edgeMin -> edgeMin
                            else -> z
                        }
                    }

                    // lastTake records the candidate's weight before this round's update, and
                    // workingWeights records its clamped rank.
                    lastTake[funded] = weightRun[0]
                    workingWeights[funded] = queryOrdering[0]
                    funded++

                    val residual = if (funded == input.params.byeRound) input.params.byeFraction else 0.0
                    for (ji in 0 until N) {
                        val tuned = queryOrdering[ji] * (1.0 - residual) + residual
                        val clipped = Math.max(0.0, Math.min(1.0, tuned))
                        weightRun[ji] *= clipped
                    }

                    // Halves toward a floor of 2, for example 8, 4, 2, 2.
                    patternCount = Math.max(2, patternCount / 2)
                }

                val query = workingWeights.toList()
                val day = prevReturns.toList()
                val luck = lastTake.toList()
                // The final weight is null when the rounds ran out on an empty or missing power
                // map.
                WeightSet(query, luck, if (exhausted) null else weightRun[0], day)
            } else {
                WeightSet(previewWeights, previewWeights, null, previewWeights)
            }

            val third = outputs.b
            // Each round's value is the product of the two per-round entries clamped to [0, 1],
            // and it is null when either entry is null.
            val probabilities = MutableList<Double?>(count) { idx ->
                val lastValue = third[idx]
                val winProb = outputs.a[idx]
                if (lastValue == null || winProb == null) {
                    null
                } else {
                    Math.max(0.0, Math.min(1.0, winProb * lastValue))
                }
            }

            val sessions = (input.params.roundsPerDay as List<Int>).takeIf { it.any() && it.sum() > 0 }
                ?: listOf(count)
            val sessionTotals = run {
                var running = 0
                sessions.map { n -> running += n; if (running > count) count else running }
            }
            val nthProbabilities = sessionTotals.map { probabilities.getOrNull(it - 1) }
            val accum = chosenTickers.sumOf { input.nowInputPowers[it]?.takeIf { d -> !d.isInfinite() && !d.isNaN() } ?: 0.0 }
            val dawn = input.nowHistogram
            // Share of recorded values at or below the summed value of the chosen tickers.
            val lastExpectedHours: Double? = if (dawn.isNotEmpty()) {
                var lo = 0
                var hi = dawn.size
                while (lo < hi) {
                    val mid = (lo + hi) ushr 1
                    if (dawn[mid].toDouble() <= accum) lo = mid + 1 else hi = mid
                }
                val rawHours = lo.toDouble() / dawn.size
                Math.max(0.0, Math.min(1.0, rawHours))
            } else null
            val brightHours = if (dawn.isEmpty()) 1 else dawn.size
            val truncedHours = Math.max(1, Math.floor((1.0 - (lastExpectedHours ?: 0.5)) * brightHours + 1.0).toInt())
            val now = System.currentTimeMillis()
            val actualMinutes = MutableList<Int?>(count) { idx ->
                val t = input.closesAtMs
                if (t == null) null
                else {
                    val raw = Math.round((idx + 1) * input.params.roundIntervalHours * 3_600_000.0)
                    val stamp = t + raw
                    Math.max(0, ((stamp - now + 30L * 60 * 1000) / (60L * 60 * 1000)).toInt())
                }
            }
            // A null limit becomes 5, and the result is clamped to between 1 and the number of
            // rounds. For example, limit 9 with 6 rounds gives 6.
            val safeLimitCount = run {
                val n = limit ?: 5
                n.coerceIn(1, probabilities.size.coerceAtLeast(1))
            }
            val limitWeights = if (safeLimitCount == 5) {
                ForecastUtil.defaultLimitWeights
            } else {
                DoubleArray(safeLimitCount) { idx -> (idx + 1).toDouble() }
            }
            // Computes a weighted mean over the first safeLimitCount rounds. A null round drops
            // its weight from both sums, so [0.4, null, 0.1] with weights [1, 2, 3] gives (0.4 +
            // 0.3) / 4 = 0.175. With every round null, the result is null.
            var weightedSum = 0.0
            var pairSum = 0.0
            for (i in limitWeights.indices) {
                val p = probabilities.getOrNull(i)
                if (p != null) {
                    val w = limitWeights[i]
                    weightedSum += p * w
                    pairSum += w
                }
            }
            val expectedValue = if (pairSum <= 0.0) null else weightedSum / pairSum
            // Takes the value at round limit itself, which is null unless limit lies between 1 and
            // the number of rounds.
            val distancePercent = if (limit == null || limit < 1 || limit > probabilities.size) null
            else probabilities[limit - 1]

            Allocation(
                candidate.a,
                candidate.b,
                expectedValue,
                distancePercent
            )
        }
        val beats = SortComparator3(8, Rng(2))
        val spendPlan = SortComparator3(9, beats)
        // This sort order decides which candidates claim ticker units first, so changing the
        // comparator chain changes the final allocation.
        val phaseChart = previewOutputs.sortedWith(spendPlan)
        // Each positive weight is the number of accepted triples that may still include that
        // ticker.
        val spendLimit = HashMap<String, Int>()
        for ((t, v) in weights) {
            if (v > 0) spendLimit[t] = v
        }
        val out = mutableListOf<Allocation>()
        val usedCombos = mutableSetOf<String>()
        for (record in phaseChart) {
            val key = ForecastUtil.joinUpperCase(record.a)
            if (usedCombos.contains(key)) continue
            val combo = record.a
            // A triple is accepted only if all its tickers have units left. For example, with A=2
            // and B=C=D=1, accepting A,B,C empties B and C, so A,B,D is then skipped.
            var ok = combo.isEmpty() || combo.all { (spendLimit[it] ?: 0) > 0 }
            if (!ok) continue
            for (t in combo) {
                spendLimit[t] = (spendLimit[t] ?: 0) - 1
            }
            usedCombos.add(key)
            out.add(record)
        }
        // Fill up with unused combinations of tickers that still have weight left.
        val fillOrder = eligibleTickers.indices.sortedWith(IndexValueComparator(1, embWeights))
        // Each pass takes the first unused triple i < j < k in fillOrder whose tickers all have
        // units left. The loop ends when no such triple remains, which must happen because every
        // acceptance lowers the total units.
        while (true) {
            var next: Allocation? = null
            search@ for (i in 0 until fillOrder.size) {
                val first = fillOrder[i]
                if ((spendLimit[eligibleTickers[first]] ?: 0) <= 0) continue
                for (j in i + 1 until fillOrder.size) {
                    val second = fillOrder[j]
                    if ((spendLimit[eligibleTickers[second]] ?: 0) <= 0) continue
                    for (k in j + 1 until fillOrder.size) {
                        val third = fillOrder[k]
                        if ((spendLimit[eligibleTickers[third]] ?: 0) <= 0) continue
                        val combo = listOf(eligibleTickers[first], eligibleTickers[second], eligibleTickers[third])
                        if (!usedCombos.contains(ForecastUtil.joinUpperCase(combo))) {
                            // A filler scores the sum of its embWeights and carries null for both
                            // computed values.
                            next = Allocation(combo, embWeights[first] + embWeights[second] + embWeights[third], null, null)
                            break@search
                        }
                    }
                }
            }
            if (next == null) return out
            for (t in next.a) spendLimit[t] = (spendLimit[t] ?: 0) - 1
            usedCombos.add(ForecastUtil.joinUpperCase(next.a))
            out.add(next)
        }
    }
}

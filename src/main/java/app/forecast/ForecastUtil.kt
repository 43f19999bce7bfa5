/*
 * Turns per-card price data into forecasts and rankings: forecastCard picks one day's price from
 * the chosen curve style, and forecastTotal and topCards build on it to sum or rank a card list.
 * Beside these sit stateless helpers that score a numeric series, find the best triples by summed
 * power, search cumulative weights and total weighted powers by key. No state is kept between
 * calls.
 */
package app.forecast

import xyz.elmetor.gibmemestrategist.schemes.CardProjection
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator as PC
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.sqrt

/** Forecast and combination helpers. */
object ForecastUtil {

    /** Trims and upper-cases each key, then joins them in sorted order with "/". */
    fun joinUpperCase(keys: List<String>): String =
        keys.map { it.trim().uppercase() }.sorted().joinToString("/")

    /** Summarizes a series; null when it has fewer than two points. */
    fun summarize(path: ArrayList<Double>): Rating? {
        // Example [1, 2, 3]: avg 2, peak 3, the tail is the whole series so late is 2 and slope is
        // (3 - 1) / 2 = 1, stability is 1 - 0.816 / 2 ≈ 0.59, and score is 0.8 + 0.6 + 0.6 + 0.2 =
        // 2.2.
        if (path.size < 2) {
            return null
        }
        val avg = path.average()
        val peak = path.max()!!
        val tail = path.takeLast(10)
        val late = tail.average()
        val slope = if (tail.size > 1) (tail.last() - tail.first()) / (tail.size - 1) else 0.0
        val variance = path.map { (it - avg) * (it - avg) }.average()
        // One minus the coefficient of variation, floored at zero; a mean of zero or below gives
        // zero.
        val stability = if (avg > 0) max(0.0, 1.0 - sqrt(variance) / avg) else 0.0
        val score = 0.4 * avg + 0.2 * peak + 0.3 * late + 0.1 * slope * 2.0
        return Rating(score, avg, peak, late, slope, stability, path.size)
    }

    /**
     * Day 0 and any day outside 1..6 give the card's current price. Inside that range the curve
     * style picks the projection, and a null projection also falls back to the current price.
     */
    @JvmStatic
    fun forecastCard(
        card: ReadyCard,
        day: Int,
        snapMap: Map<String, List<PriceSnap>>,
        projections: Map<String, CardProjection?>,
        forecastMode: CurveStyle,
    ): Double? {
        if (day == 0) {
            return card.price
        }
        val proj = projections[card.ticker]
        val spark = snapMap[card.ticker]
        var projected: Double? = null
        if (day in 1..6) {
            when (forecastMode) {
                CurveStyle.FLAT -> projected =
                    PC.blendedPriceAt(card, proj, spark, day)
                CurveStyle.DYNAMIC -> {
                    projected = PC.seriesValueAt(proj, proj?.modes?.dynamic, day)
                    if (projected == null) projected = PC.dailyPriceAt(proj, day)
                }
                // FAN tries its own series first, then averages the flat blend with the dynamic
                // value, which is the dynamic series or else the daily price.
                CurveStyle.FAN -> {
                    projected = PC.seriesValueAt(proj, proj?.modes?.fan, day)
                    if (projected == null) {
                        val flat = PC.blendedPriceAt(card, proj, spark, day)
                        val dyn = PC.seriesValueAt(proj, proj?.modes?.dynamic, day)
                            ?: PC.dailyPriceAt(proj, day)
                        projected = PC.average(flat, dyn)
                    }
                }
            }
        }
        return if (projected != null) projected else card.price
    }

    /**
     * Cards with no forecast add zero. A total of exactly zero, including an empty list, is
     * reported as null.
     */
    @JvmStatic
    fun forecastTotal(
        day: Int,
        cards: List<ReadyCard>,
        snapMap: Map<String, List<PriceSnap>>,
        projections: Map<String, CardProjection?>,
        forecastMode: CurveStyle,
    ): Double? {
        var sum = 0.0

        for (card in cards) {
            sum += forecastCard(card, day, snapMap, projections, forecastMode) ?: 0.0
        }

        return if (sum != 0.0) sum else null
    }

    // Best [top] triples of [names] by summed power: O(n^3) scan with an
    // insertion into a descending top-K buffer.
    fun topCombinations(names: List<String>, powers: DoubleArray, top: Int): ArrayList<Candidate> {
        val size = names.size
        // A top below one still keeps one slot. The first count slots of bestSums stay in
        // descending order.
        val keep = if (top < 1) 1 else top
        val bestSums = DoubleArray(keep) { Double.NEGATIVE_INFINITY }
        val bestIndexes = arrayOfNulls<IntArray>(keep)
        var count = 0

        // With fewer than three names this range is empty and no candidates come back. Example
        // powers [5, 1, 4, 3], top 2: sums 10 and 9 fill the slots, 12 pushes 10 down and evicts
        // 9, and 8 is skipped, giving [12, 10].
        for (i1 in 0..size - 3) {
            for (i2 in i1 + 1..size - 2) {
                val sum12 = powers[i1] + powers[i2]
                for (i3 in i2 + 1..size - 1) {
                    val sum = sum12 + powers[i3]
                    if (count == keep && sum <= bestSums[keep - 1]) {
                        continue
                    }
                    // A full buffer starts at its last slot, overwriting the smallest sum. The
                    // strict comparison below keeps equal sums found earlier ahead of the new one.
                    var at = if (count < keep) count else keep - 1

                    while (at > 0 && bestSums[at - 1] < sum) {
                        bestSums[at] = bestSums[at - 1]
                        bestIndexes[at] = bestIndexes[at - 1]
                        at--
                    }

                    bestSums[at] = sum
                    bestIndexes[at] = intArrayOf(i1, i2, i3)

                    if (count < keep) {
                        count++
                    }
                }
            }
        }

        val candidates = ArrayList<Candidate>()

        for (i in 0 until count) {
            val ix = bestIndexes[i]
            if (ix != null) {
                candidates.add(
                    Candidate(
                        listOf(names[ix[0]], names[ix[1]], names[ix[2]]),
                        bestSums[i],
                    )
                )
            }
        }
        return candidates
    }

    /** Lower-bound search of draw() * total in the first [count] ascending [cumulative]
     *  weights; never goes past the last of them. */
    fun lowerBound(draw: () -> Double, total: Ref.DoubleRef, count: Int, cumulative: DoubleArray): Int {
        // draw is called once. Returns the first index whose cumulative weight is at least the
        // target, or count - 1 when none is; a count of zero or less returns 0. Example cumulative
        // [1, 3, 6], total 6, draw 0.4: target 2.4, result 1.
        val target = draw() * total.element
        var low = 0
        var high = count - 1
        while (low < high) {
            val mid = (low + high) ushr 1
            if (cumulative[mid] < target) {
                low = mid + 1
            } else {
                high = mid
            }
        }
        return low
    }

    /** The three priciest cards on a day (transaction combos view). */
    @JvmStatic
    fun topCards(
        day: Int,
        cards: List<ReadyCard>,
        snapMap: Map<String, List<PriceSnap>>,
        projections: Map<String, CardProjection?>,
        forecastMode: CurveStyle,
    ): List<ReadyCard> {
        // Cards whose forecast is null are dropped, so fewer than three may be returned; the sort
        // is stable, so equal prices keep their input order.
        if (cards.isEmpty()) {
            return emptyList()
        }

        val priced = cards.map { Pair(it, forecastCard(it, day, snapMap, projections, forecastMode)) }
        val valued = priced.filter { it.second != null }
        val sorted = valued.sortedByDescending { it.second!! }
        return sorted.take(3).map { it.first }
    }

    /** Sums each key's power, weighted by [units], over the entries for [line]
     *  (falling back to "DYNAMIC"); non-finite powers are skipped. */
    fun aggregateByKey(jobs: BasisSnapshot, line: String, units: DoubleArray): Map<String, Double> {
        val upper = line.uppercase()
        val powers = jobs.powersByModeByRound[upper] ?: jobs.powersByModeByRound["DYNAMIC"]

        if (powers == null) {
            return emptyMap()
        }

        val agg = HashMap<String, Double>()

        // units[i] weights the i-th entry; entries past the list's end or null are skipped.
        // Example units [2, 1] with entries {A: 3} and {A: 1, B: NaN}: A = 3·2 + 1·1 = 7, and B
        // never appears.
        for (i in units.indices) {
            val entry = powers.getOrNull(i) ?: continue
            val units2 = units[i]
            for ((key, value) in entry.powers as Map<String, Double>) {
                if (value.isInfinite() || value.isNaN()) {
                    continue
                }
                val existing = agg[key]
                agg[key] = (existing ?: 0.0) + value * units2
            }
        }
        return agg
    }

    val descendingWeights = doubleArrayOf(5.0, 4.0, 3.0, 2.0, 1.0)
    val defaultLimitWeights = doubleArrayOf(1.0, 2.0, 3.0, 4.0, 5.0)
}

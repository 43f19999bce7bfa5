/*
 * Computes hourly and daily forecast values for a card from a CardProjection. It picks among the
 * projection's per-style mode curves, its canonical and track series, a series derived from the
 * card's price history, and an estimate built from that history. Most lookups follow one order:
 * mode curves for the requested CurveStyle when present, then the canonical series for FLAT-tier
 * projections, then by style the derived series (FLAT), the canonical series (DYNAMIC) or the
 * average of both (FAN). deriveSeries resamples the history into hourly snapshots and turns them
 * into 168-cell change, power and price series. It caches the result per projection, so later
 * calls for that projection reuse it whatever card or history they pass. hourIndex depends on an
 * axis set through installAxis and returns the caller's fallback ordinal until one is installed.
 */
package xyz.elmetor.gibmemestrategist.schemes.Predictions

import xyz.elmetor.gibmemestrategist.schemes.CardProjection
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap
import xyz.elmetor.gibmemestrategist.schemes.ProjectionAxis
import xyz.elmetor.gibmemestrategist.schemes.ProjectionModeCurves
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.abs

/**
 * As a singleton, its installed axis and derived-series cache are process-wide and shared by every
 * caller on every thread.
 */
object PredictionCalculator {

    /**
     * Returned by hourIndex when the timestamp is null or falls after the installed axis's last
     * slot.
     */
    const val HOUR_NOT_REACHABLE = -1
    const val CADENCE_HOURS_PRICE = 1
    const val CADENCE_HOURS_POWER = 1

    // Axis set through installAxis; read without locking.
    @Volatile
    private var installedAxis: ProjectionAxis? = null

    /**
     * Reads the canonicalPower cell at the zero-based index hour; getOrNull turns a negative or
     * too-large index into null, and NaN or infinite cells also give null. priceForecastAt passes
     * hour - 1 here.
     */
    fun priceAt(card: CardProjection, hour: Int): Double? = card.canonicalPower.getOrNull(hour)?.takeUnless { it.isNaN() || it.isInfinite() }
    /**
     * Same lookup against canonicalPrice; powerForecastAt uses it for FLAT-tier projections and
     * for the DYNAMIC and FAN styles.
     */
    fun powerAt(card: CardProjection, hour: Int): Double? = card.canonicalPrice.getOrNull(hour)?.takeUnless { it.isNaN() || it.isInfinite() }

    // Day-end cell of each of the six days.
    private val DAILY_ANCHOR_INDICES = (1..6).map { it * 24 - 1 }

    /**
     * Value of the canonical power series at the last cell of day [ord] (1..6).
     * Null when the card is missing, the ordinal is out of range or the value
     * is not finite.
     */
    fun dailyPriceAt(card: CardProjection?, ord: Int): Double? {
        if (card == null || ord !in 1..6) return null
        // Day 3 reads index 71, the last of its 24 hourly cells; blendedPriceAt reuses this for
        // FLAT-tier projections.
        return card.canonicalPower.getOrNull(ord * 24 - 1)
            ?.takeUnless { it.isNaN() || it.isInfinite() }
    }

    /**
     * Compares the tier as a string; a null card is never flat.
     */
    private fun isFlat(card: CardProjection?): Boolean = card?.tier == "FLAT"
    /**
     * Maps a timestamp to a 1-based slot by rounding its distance from firstAtMs in units of
     * stepMs. Example with firstAtMs 0 and stepMs 3_600_000: 5_400_000 is 1.5 steps, rounds to 2,
     * giving ordinal 3.
     */
    fun hourIndex(epochMs: Long?, fallbackOrdinal: Int): Int {
        // Without an installed axis the caller's ordinal comes back unchanged, even when epochMs
        // is null.
        val axis = installedAxis ?: return fallbackOrdinal
        val ord = epochMs?.let { ts ->
            Math.round((ts - axis.firstAtMs).toDouble() / axis.stepMs).toInt() + 1
        } ?: return HOUR_NOT_REACHABLE
        // Slots past count are unreachable, while timestamps before firstAtMs clamp to slot 1
        // instead of failing.
        return when {
            ord > axis.count -> HOUR_NOT_REACHABLE
            ord >= 1 -> ord
            else -> 1
        }
    }

    /**
     * Replaces the axis for all later hourIndex calls from any thread; null restores the fallback
     * behaviour.
     */
    fun installAxis(axis: ProjectionAxis?) {
        installedAxis = axis
    }

    /**
     * % change of [price] against the sample closest to (latest - [horizonMs]),
     * looking only within ±[horizonMs]/2 of that point. Returns null when no
     * sample falls in that window.
     */
    @JvmStatic
    fun percentChangeAt(price: Double?, points: List<PriceSnap>?, horizonMs: Long): Double? {
        // Zero and negative prices are rejected along with null and non-finite ones.
        if (price == null || price.isNaN() || price.isInfinite() || price <= 0.0) return null
        if (points.isNullOrEmpty()) return null
        val latestTs = points.maxByOrNull { it.ts }?.ts ?: return null
        // Example with horizonMs 3_600_000: the target is latest minus one hour and the window
        // spans 1_800_000 either side; horizonMs / 2 is integer division, so an odd horizon loses
        // a millisecond.
        val targetTs = latestTs - horizonMs
        val anchor = points.asSequence()
            .filter { it.ts in (targetTs - horizonMs / 2)..(targetTs + horizonMs / 2) }
            .minByOrNull { abs(it.ts - targetTs) }?.price
            ?.takeIf { !it.isNaN() && !it.isInfinite() && it > 0.0 }
            ?: return null
        // Price 110 against anchor 100 gives 10.0.
        return (price - anchor) / anchor * 100.0
    }

    /** % change of mcap against the latest sample at least (7 - dayIdx) days older than the newest one. */
    fun dayChange(card: ReadyCard, points: List<PriceSnap>?, dayIdx: Int): Double? {
        val mcap = card.mcap ?: return null
        // dayIdx 1..6 maps to 6..1 days back; any other dayIdx leaves ref null and so the result
        // null. Example dayIdx 5: the target is latest minus 172_800_000 ms.
        val daysAgo = 7 - dayIdx
        val ref: Double? = if (!points.isNullOrEmpty() && daysAgo in 1..6) {
            val sorted = points.sortedBy { it.ts }
            val latestTs = sorted.last().ts
            val targetTs = latestTs - daysAgo * 86_400_000L
            // Takes the newest priced sample at or before the target, so a gap falls back to an
            // older sample, never a newer one.
            sorted.lastOrNull { it.ts <= targetTs && it.price != null }?.price
        } else null
        // Compares the card's mcap with the snapshot price: mcap 120 against a ref of 100 gives
        // 20.0, while a zero or non-finite ref gives null.
        return ref?.takeIf { it > 0.0 && !it.isInfinite() && !it.isNaN() }
            ?.let { (mcap / it - 1.0) * 100.0 }?.takeUnless { it.isInfinite() || it.isNaN() }
    }

    /**
     * Price at a day ordinal: the flat mode curve first, then the flat tier's
     * daily anchor, then the derived series, else the estimate from history.
     */
    fun blendedPriceAt(card: ReadyCard, projection: CardProjection?, prices: List<PriceSnap>?, hour: Int): Double? {
        // hour is a day ordinal here, not an hourly index; the steps are tried in turn and the
        // first finite value wins.
        val modeCurves = projection?.modes?.flat
        val flat = seriesValueAt(projection, modeCurves, hour)
        if (flat != null) return flat
        // Without a projection no series exists, so the history estimate is the only source.
        if (projection == null) return estimatePrice(card, prices, hour)
        if (isFlat(projection)) dailyPriceAt(projection, hour)?.let { return it }
        val derived = deriveSeries(card, projection, prices)
        if (derived != null) {
            // Day ordinal 2 reads cell 47 of the 168-cell derived power series.
            derived.power.getOrNull(hour * 24 - 1)
                ?.takeIf { !it.isNaN() && !it.isInfinite() }
                ?.let { return it }
        }
        // estimatePrice receives the day ordinal and passes it to dayChange as dayIdx.
        return estimatePrice(card, prices, hour)
    }

    /**
     * Reads the day-end cell of the given mode curves' power series; a null projection or null
     * curves, or a day outside 1..6, yields null.
     */
    fun seriesValueAt(projection: CardProjection?, modeCurves: ProjectionModeCurves?, hour: Int): Double? {
        if (projection == null) return null
        if (hour !in 1..6) return null
        val idx = hour * 24 - 1
        val modCurves = modeCurves ?: return null
        return modCurves.power?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
    }

    @JvmStatic
    fun forecastAt(card: ReadyCard, projection: CardProjection?, priceHistory: List<PriceSnap>?, style: CurveStyle, hour: Int): Double? {
        if (projection == null) return null
        // hour is 1-based over 144 hours; idx is its zero-based cell.
        if (hour !in 1..144) return null
        val idx = hour - 1
        val modeCurves = projection.modes?.let { when (style) {
            CurveStyle.FLAT -> it.flat
            CurveStyle.DYNAMIC -> it.dynamic
            CurveStyle.FAN -> it.fan
        } }

        // A usable cell in the style's p7d mode curve wins; a missing or non-finite cell falls
        // through to the track series instead of returning null.
        modeCurves?.p7d?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }?.let { return it }

        // tracksP7d bounds every style's fallback, including FLAT's derived and dayChange path.
        if (idx !in projection.tracksP7d.indices) return null
        return when (style) {
            CurveStyle.FLAT -> if (isFlat(projection)) {
                projection.tracksP7d[idx]?.takeIf { !it.isNaN() && !it.isInfinite() }
            } else {
                // Derived p7d cell, else the day change from the price history.
                val deltas = deriveSeries(card, projection, priceHistory)?.p7d
                // hour 30 gives idx 29, so dayChange gets dayIdx 2 and looks 5 days back; hours
                // 1..24 give dayIdx 1, six days back.
                deltas?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
                    ?: dayChange(card, priceHistory, idx / 24 + 1)
            }
            // DYNAMIC and FAN read the same track cell.
            CurveStyle.DYNAMIC -> projection.tracksP7d[idx]?.takeIf { !it.isNaN() && !it.isInfinite() }
            CurveStyle.FAN -> projection.tracksP7d[idx]?.takeIf { !it.isNaN() && !it.isInfinite() }
        }
    }

    // Mode curve value when the projection carries mode curves; otherwise the
    // canonical series, the derived series, or their average for the fan.
    fun priceForecastAt(card: ReadyCard, projection: CardProjection?, points: List<PriceSnap>?, style: CurveStyle, hour: Int): Double? {
        if (projection == null) return null
        if (hour !in 1..144) return null
        val idx = hour - 1
        val modeCurves = projection.modes?.let { when (style) {
            CurveStyle.FLAT -> it.flat
            CurveStyle.DYNAMIC -> it.dynamic
            CurveStyle.FAN -> it.fan
        } }
        if (modeCurves != null) {
            // Unlike forecastAt, a missing mode-curve cell returns null here rather than falling
            // through.
            return modeCurves.power.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
        }
        // priceAt reads canonicalPower, so every fallback here stays on the power-side series.
        if (isFlat(projection)) return priceAt(projection, idx)
        return when (style) {
            CurveStyle.FLAT -> deriveSeries(card, projection, points)?.power?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
            CurveStyle.DYNAMIC -> priceAt(projection, idx)
            CurveStyle.FAN -> {
                // FAN averages the derived power cell with the canonical one; when either is
                // absent, the other is used alone.
                val flatPrice = deriveSeries(card, projection, points)?.power?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
                val dynPrice = priceAt(projection, idx)
                average(flatPrice, dynPrice)
            }
        }
    }

    /**
     * With no history deriveSeries sees only null snapshots and returns null unless the projection
     * is already cached, so FLAT can give null and FAN falls back to the canonical value.
     */
    @JvmStatic
    fun priceForecastNoHistory(card: ReadyCard, projection: CardProjection?, style: CurveStyle, hour: Int): Double? =
        priceForecastAt(card, projection, null, style, hour)

    /** Mean of the two values, or whichever one is present; null when the mean is not finite. */
    fun average(a: Double?, b: Double?): Double? {
        if (a == null && b == null) return null
        if (a == null) return b
        if (b == null) return a
        // Two large finite values can sum to infinity, which is reported as null.
        val result = (a + b) / 2.0
        return result.takeUnless { it.isInfinite() || it.isNaN() }
    }

    /**
     * Keyed by projection only, so a hit ignores the card and history of the current call.
     * WeakHashMap drops an entry once its projection is no longer strongly reachable; the
     * synchronized wrapper makes each get and put atomic, but two threads can both miss and
     * compute.
     */
    private val derivedCache = Collections.synchronizedMap(WeakHashMap<CardProjection, DerivedFlatSeries>())

    fun estimatePrice(card: ReadyCard, priceHistory: List<PriceSnap>?, hour: Int): Double? {
        val p7d = card.p7d ?: return null
        // The ticker's calibration applies only when the card carries scale; otherwise scale falls
        // back to p7d with no calibration.
        val calib = if (card.scale != null) PowerCalibrationRegistry.forTicker(card.ticker) else null
        val scale = card.scale ?: p7d
        // hour goes to dayChange as dayIdx, so only 1..6 can produce a day change.
        val dayChange = dayChange(card, priceHistory, hour)
        val price = card.price
        // Any missing or unusable input collapses to the card's p7d.
        return if (dayChange == null || price == null || price == 0.0 || price.isInfinite() || price.isNaN() || dayChange.isInfinite() || dayChange.isNaN()) {
            p7d
        } else {
            // Example dayChange 20, price 4, scale 2: ratio 5, calibInput 10 before calibration.
            val ratio = dayChange / price
            var calibInput = ratio * scale
            if (calib != null) calibInput = calib(calibInput)
            calibInput.takeUnless { it.isInfinite() || it.isNaN() } ?: p7d
        }
    }

    /** Returns 144 hourly values; missing or non-finite cells take the fallback. */
    fun fillHourly(arr: DoubleArray, fallbackPrice: Double?): DoubleArray {
        // A null or non-finite fallback becomes 0.0, so every output cell is finite.
        val fallback = fallbackPrice?.takeUnless { it.isNaN() || it.isInfinite() } ?: 0.0
        // Always 144 cells: shorter input is padded with the fallback and longer input is cut, so
        // the 168-cell derived series loses its last 24 cells.
        return DoubleArray(144) { i ->
            val v = arr.getOrNull(i) ?: fallback
            if (v.isNaN() || v.isInfinite()) fallback else v
        }
    }

    /** Returns at least 144 hourly values from a List<Double?>; missing or non-finite cells take the fallback. */
    fun toHourlyArray(values: List<Double?>, fallbackPrice: Double?): DoubleArray {
        val fallback = fallbackPrice?.takeUnless { it.isNaN() || it.isInfinite() } ?: 0.0
        // Unlike fillHourly, longer input is kept whole, so the result can exceed 144 cells.
        val len = if (values.size < 144) 144 else values.size
        return DoubleArray(len) { i ->
            val v = values.getOrNull(i)
            if (v == null || v.isNaN() || v.isInfinite()) fallback else v
        }
    }

    /** Returns 144 hourly values averaging both series where both are finite; otherwise the finite one, else the fallback. */
    fun blendHourly(derived: DoubleArray, canonical: List<Double?>, fallbackPrice: Double?): DoubleArray {
        val fallback = fallbackPrice?.takeUnless { it.isNaN() || it.isInfinite() } ?: 0.0
        return DoubleArray(144) { i ->
            val flat = derived.getOrNull(i)?.takeUnless { it.isNaN() || it.isInfinite() }
            val dyn = canonical.getOrNull(i)?.takeUnless { it.isNaN() || it.isInfinite() }
            val v = when {
                // Example flat 10 and dyn 20 give 15; when only one is finite, that one is kept.
                flat != null && dyn != null -> (dyn + flat) / 2.0
                flat != null -> flat
                dyn != null -> dyn
                else -> Double.NaN
            }
            if (v.isNaN() || v.isInfinite()) fallback else v
        }
    }

    /** Hourly curve built from the power-side series for the given style. */
    fun powerCurve(projection: CardProjection?, style: CurveStyle, fallbackPrice: Double?, card: ReadyCard?, priceHistory: List<PriceSnap>?): DoubleArray {
        // An empty array, not 144 fallback cells, signals a missing projection, so callers must
        // handle size 0.
        if (projection == null) return DoubleArray(0)
        val modeCurves = projection.modes
        if (modeCurves != null) {
            val series = when (style) {
                CurveStyle.FLAT -> modeCurves.flat.power
                CurveStyle.DYNAMIC -> modeCurves.dynamic.power
                CurveStyle.FAN -> modeCurves.fan.power
            }
            return toHourlyArray(series, fallbackPrice)
        }
        // FLAT-tier projections use canonicalPower whatever the style.
        if (isFlat(projection)) return toHourlyArray(projection.canonicalPower, fallbackPrice)
        return when (style) {
            CurveStyle.FLAT -> {
                // With too little history the FLAT and FAN curves come back empty instead of
                // filled with the fallback.
                val derived = deriveSeries(card, projection, priceHistory) ?: return DoubleArray(0)
                fillHourly(derived.power, fallbackPrice)
            }
            CurveStyle.DYNAMIC -> toHourlyArray(projection.canonicalPower, fallbackPrice)
            CurveStyle.FAN -> {
                val derived = deriveSeries(card, projection, priceHistory) ?: return DoubleArray(0)
                blendHourly(derived.power, projection.canonicalPower, fallbackPrice)
            }
        }
    }

    /** Hourly curve built from the price-side series for the given style. */
    fun priceCurve(projection: CardProjection?, style: CurveStyle, fallbackPrice: Double?, card: ReadyCard?, priceHistory: List<PriceSnap>?): DoubleArray {
        if (projection == null) return DoubleArray(0)
        val modeCurves = projection.modes
        if (modeCurves != null) {
            val series = when (style) {
                CurveStyle.FLAT -> modeCurves.flat.price
                CurveStyle.DYNAMIC -> modeCurves.dynamic.price
                CurveStyle.FAN -> modeCurves.fan.price
            }
            return toHourlyArray(series, fallbackPrice)
        }
        // FLAT-tier projections use canonicalPrice whatever the style.
        if (isFlat(projection)) return toHourlyArray(projection.canonicalPrice, fallbackPrice)
        return when (style) {
            CurveStyle.FLAT -> {
                val derived = deriveSeries(card, projection, priceHistory) ?: return DoubleArray(0)
                fillHourly(derived.price, fallbackPrice)
            }
            CurveStyle.DYNAMIC -> toHourlyArray(projection.canonicalPrice, fallbackPrice)
            CurveStyle.FAN -> {
                val derived = deriveSeries(card, projection, priceHistory) ?: return DoubleArray(0)
                blendHourly(derived.price, projection.canonicalPrice, fallbackPrice)
            }
        }
    }

    /** Values at the daily anchor cells for the given style. */
    fun dailyAnchors(projection: CardProjection?, style: CurveStyle, card: ReadyCard?, priceHistory: List<PriceSnap>?): ArrayList<Double?> {
        // Every path returns six entries, one per day, so a missing projection gives six nulls.
        if (projection == null) return ArrayList<Double?>(List(6) { null })
        val modeCurves = projection.modes
        if (modeCurves != null) {
            val series = when (style) {
                CurveStyle.FLAT -> modeCurves.flat.price
                CurveStyle.DYNAMIC -> modeCurves.dynamic.price
                CurveStyle.FAN -> modeCurves.fan.price
            }
            // Reads cells 23, 47, 71, 95, 119 and 143 of the style's price series, dropping
            // non-finite values to null.
            return ArrayList(DAILY_ANCHOR_INDICES.map { idx ->
                series.getOrNull(idx)?.takeUnless { it.isInfinite() || it.isNaN() }
            })
        }
        if (isFlat(projection)) {
            return ArrayList(DAILY_ANCHOR_INDICES.map { idx ->
                projection.canonicalPrice.getOrNull(idx)?.takeUnless { it.isInfinite() || it.isNaN() }
            })
        }
        return when (style) {
            CurveStyle.FLAT -> {
                val derived = deriveSeries(card, projection, priceHistory)
                    ?: return ArrayList<Double?>(List(6) { null })
                ArrayList(DAILY_ANCHOR_INDICES.map { idx ->
                    derived.price.getOrNull(idx)?.takeUnless { it.isInfinite() || it.isNaN() }
                })
            }
            CurveStyle.DYNAMIC -> {
                ArrayList(DAILY_ANCHOR_INDICES.map { idx ->
                    projection.canonicalPrice.getOrNull(idx)?.takeUnless { it.isInfinite() || it.isNaN() }
                })
            }
            CurveStyle.FAN -> {
                val derived = deriveSeries(card, projection, priceHistory)
                    ?: return ArrayList<Double?>(List(6) { null })
                ArrayList(DAILY_ANCHOR_INDICES.map { idx ->
                    val flat = derived.price.getOrNull(idx)?.takeUnless { it.isInfinite() || it.isNaN() }
                    val dyn = projection.canonicalPrice.getOrNull(idx)?.takeUnless { it.isInfinite() || it.isNaN() }
                    // Each day averages the derived and canonical anchors, or keeps whichever one
                    // is finite.
                    average(flat, dyn)
                })
            }
        }
    }

    // Minimum number of usable hourly price cells needed to derive a series.
    private const val DERIVE_MIN_PHB_CELLS = 24

    /**
     * Derives the p7d, power and price series from the card and its hourly price
     * history, cached per projection. Null when fewer than DERIVE_MIN_PHB_CELLS
     * usable price cells are available.
     */
    fun deriveSeries(card: ReadyCard?, projection: CardProjection?, priceHistory: List<PriceSnap>?): DerivedFlatSeries? {
        if (card == null || projection == null) return null
        // A cache hit returns before the history is read.
        val hit = derivedCache[projection]
        if (hit != null) return hit
        // Without history every snapshot is null, which fails the usable-cell check below.
        val phb = if (priceHistory.isNullOrEmpty()) {
            List(169) { null as Double? }
        } else {
            val sorted = priceHistory.sortedBy { it.ts }
            val latestTs = sorted.last().ts
            val snapshots = ArrayList<Double?>(169)
            // Index 0 is the newest priced sample regardless of age; index k is the newest priced
            // sample at or before k hours before the latest timestamp, giving 169 cells for 0..168
            // hours back.
            snapshots.add(sorted.lastOrNull { it.price != null }?.price)
            for (k in 1..168) {
                val target = latestTs - k * 3_600_000L
                snapshots.add(sorted.lastOrNull { it.ts <= target && it.price != null }?.price)
            }
            snapshots
        }
        // Only finite, positive cells count; a failed derivation is not cached, so a later call
        // with more history can succeed.
        if (phb.count { it != null && !it.isNaN() && !it.isInfinite() && it > 0.0 } < DERIVE_MIN_PHB_CELLS) {
            return null
        }
        // power falls back to 0.0 when the card has no p7d, while p7d itself stays nullable.
        val input = PredictionInput(
            price = card.price,
            power = card.p7d ?: 0.0,
            p7d = card.p7d,
            p24h = card.p24h,
            volume = card.volume,
            mcap = card.mcap,
            priceHoursBack = phb,
            ticker = card.ticker,
            powerRaw = card.scale,
        )

        // % change of the current value against each of the 168 hourly samples.
        val current = input.marketCap
        val history = input.priceHoursBack
        val p7dSeries = DoubleArray(168)
        if (!current.isInfinite() && !current.isNaN() && current > 0.0) {
            for (k in 1..168) {
                // Cell k-1 compares against the snapshot 168-k hours back, so the series runs from
                // 167 hours ago at cell 0 to the newest snapshot at cell 167; snapshot 168 is
                // never read. Current 110 against past 100 gives 10.0.
                val past = history.getOrNull(168 - k)
                if (past != null && !past.isInfinite() && !past.isNaN() && past > 0.0) {
                    val pct = (current / past - 1.0) * 100.0
                    p7dSeries[k - 1] = if (!pct.isInfinite() && !pct.isNaN()) {
                        // Rounds to four decimals; cells whose past is unusable keep 0.0.
                        val pow = Math.pow(10.0, 4.0)
                        Math.round(pct * pow) / pow
                    } else {
                        0.0
                    }
                }
            }
        }

        // Flat price series: the current value repeated across all cells.
        val base = input.marketCap
        val priceSeries = if (!base.isInfinite() && !base.isNaN() && base > 0.0) {
            val pow = Math.pow(10.0, 10.0)
            // Rounding goes through a Long, so a base whose scaled value reaches Long.MAX_VALUE,
            // roughly 9.2e8 or more, is kept unrounded.
            val rounded = if (base * pow < Long.MAX_VALUE.toDouble()) Math.round(base * pow) / pow else base
            DoubleArray(168) { rounded }
        } else {
            // A non-finite or non-positive value leaves 168 zeros.
            DoubleArray(168)
        }

        val price = input.price
        val scale = input.weeklyChange
        val calibration = input.calibration
        val volume = input.volume
        val liquidity = input.liquidity
        // The volume path needs finite, positive volume and liquidity; the scale path needs a
        // finite, non-zero scale and price.
        val useVolume = volume != null && !volume.isInfinite() && !volume.isNaN() && volume > 0.0 &&
            liquidity != null && !liquidity.isInfinite() && !liquidity.isNaN() && liquidity > 0.0
        val useScale = !scale.isInfinite() && !scale.isNaN() && scale != 0.0 &&
            price != null && !price.isInfinite() && !price.isNaN() && price != 0.0
        val powerSeries = DoubleArray(168)
        for (k in 1..168) {
            val pct = p7dSeries[k - 1]
            // pct is always finite, since each p7dSeries cell is rounded or zero, so useVolume
            // then useScale choose the branch. Volume 500, liquidity 1000, pct 10 give 500 × 0.1 /
            // 1000 × 1000 = 50; without volume, pct 10, scale 2, price 4 give 5; otherwise every
            // cell is scale itself.
            var value = when {
                useVolume && !pct.isInfinite() && !pct.isNaN() -> volume!! * (pct / 100.0) / liquidity!! * 1000.0
                useScale && !pct.isInfinite() && !pct.isNaN() -> pct * scale / price!!
                !scale.isInfinite() && !scale.isNaN() -> scale
                else -> 0.0
            }
            // Calibration applies to every branch, the constant scale fallback included, before
            // rounding to four decimals.
            if (calibration != null) value = calibration(value)
            powerSeries[k - 1] = if (!value.isInfinite() && !value.isNaN()) {
                val pow = Math.pow(10.0, 4.0)
                Math.round(value * pow) / pow
            } else {
                0.0
            }
        }

        val series = DerivedFlatSeries(p7dSeries, powerSeries, priceSeries)
        // Stored only on success; concurrent misses may each store, and the last put wins.
        derivedCache[projection] = series
        return series
    }

    /** The price-side forecast under the name the predict rows call it. */
    @JvmStatic
    fun futureHypotheticalPriceAt(card: ReadyCard?, projection: CardProjection?, points: List<PriceSnap>?, style: CurveStyle, hour: Int): Double? =
        powerForecastAt(card, projection, points, style, hour)

    /**
     * Mirrors priceForecastAt on the price side: the style's mode price curve, canonicalPrice
     * through powerAt, and the derived price series, which holds one rounded value in every cell.
     * A missing mode-curve cell returns null.
     */
    fun powerForecastAt(card: ReadyCard?, projection: CardProjection?, points: List<PriceSnap>?, style: CurveStyle, hour: Int): Double? {
        if (projection == null) return null
        if (hour !in 1..144) return null
        val idx = hour - 1
        val modeCurves = projection.modes?.let { when (style) {
            CurveStyle.FLAT -> it.flat
            CurveStyle.DYNAMIC -> it.dynamic
            CurveStyle.FAN -> it.fan
        } }
        if (modeCurves != null) {
            return modeCurves.price.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
        }
        if (isFlat(projection)) return powerAt(projection, idx)
        return when (style) {
            CurveStyle.FLAT -> deriveSeries(card, projection, points)?.price?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
            CurveStyle.DYNAMIC -> powerAt(projection, idx)
            CurveStyle.FAN -> {
                // FAN averages the derived price cell with the canonicalPrice cell, or keeps
                // whichever one is present.
                val flatPower = deriveSeries(card, projection, points)?.price?.getOrNull(idx)?.takeIf { !it.isNaN() && !it.isInfinite() }
                val dynPower = powerAt(projection, idx)
                average(flatPower, dynPower)
            }
        }
    }
}

package xyz.elmetor.gibmemestrategist.schemes.Predictions

/**
 * Features of the frame being predicted.
 */
data class PredictionInput(
        /** Price of the predicted frame. */
        val price: Double?,
        /** Power sampled at the predicted frame. */
        val power: Double,
        /** 7-day trend at the predicted frame; may be null. */
        val p7d: Double?,
        /** 24h trend at the predicted frame; may be null. */
        val p24h: Double?,
        /** Volume at the predicted frame; may be null. */
        val volume: Double?,
        /** Market cap at the predicted frame; may be null. */
        val mcap: Double?,
        /** Prices of the past hours. */
        val priceHoursBack: List<Double?>,
        /**
         * Ticker that keys the per-coin power-curve calibration registry.
         */
        val ticker: String? = null,
        /**
         * Raw power. When set, it is used instead of the sampled {@code power} and the
         * per-coin calibration curve is looked up for {@code ticker}.
         */
        val powerRaw: Double? = null
) {
    /**
     * {@code powerRaw} when set, otherwise the sampled frame {@code power}.
     */
    val effectivePower: Double get() = powerRaw ?: power

    /** The frame's figures under the names the derived series reads: market cap (0 when unknown), */
    val marketCap: Double get() = mcap ?: 0.0

    /** the market cap again as the liquidity that volume is weighed against, */
    val liquidity: Double? get() = mcap

    /** the scale of the power series ([effectivePower]) and its calibration curve. */
    val weeklyChange: Double get() = effectivePower

    val calibration: CalibrationCurveFunction? get() = createCalibrationFunction()

    /**
     * The active per-coin curve for this frame's {@code ticker}, or null when {@code powerRaw}
     * is unset or the registry has no usable curve for it.
     */
    fun createCalibrationFunction(): CalibrationCurveFunction? =
        if (powerRaw != null) PowerCalibrationRegistry.forTicker(ticker) else null
}

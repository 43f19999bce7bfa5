package api

import xyz.elmetor.gibmemestrategist.schemes.CardProjection

/**
 * The swap token catalog as returned by `GET /gms/tokenswap/tokens`.
 */
data class TokenSwapCatalog(
    val enabled: Boolean,
    val feeBps: Int,
    val maxPriceImpactPct: Double,
    val priorityFeeMinLamports: Long,
    val priorityFeeMaxLamports: Long,
    val pairingCurrencies: List<SwapToken>,
    /** SOL/USD, or null when the server sends none. */
    val solUsd: Double?,
    /**
     * SOL price samples; null entries are samples the server sent as null.
     * Empty when the server sends no history.
     */
    val solHistory: List<Double?>,
    val tokens: ArrayList<SwapToken>,
    val solProjection: CardProjection?,
)

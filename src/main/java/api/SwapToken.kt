package api

/** A token entry of the swap catalog; [decimals] is null when the server sends none. */
data class SwapToken(
    @JvmField val ticker: String,
    val mint: String,
    val decimals: Int?,
    val thinLiquidity: Boolean,
    val ready: Boolean,
)

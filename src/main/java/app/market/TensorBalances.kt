/*
 * Groups detector and ammo counts with pricing, an optional wallet balance in lamports and an
 * optional margin.
 */
package app.market

data class TensorBalances(
    val detectors: Int,
    val ammo: Int,
    val pricing: TensorPricing,
    val walletSolLamports: Long?,
    val margin: TensorMargin?,
)

/*
 * Bundles a built transaction string with its ticker, collection mint and ammo balance.
 */
package app.market

data class TensorSnipeBuild(
    val ticker: String,
    val collectionMint: String,
    val transaction: String,
    val ammoBalance: Int,
)

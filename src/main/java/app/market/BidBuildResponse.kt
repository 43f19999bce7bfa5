/*
 * Result of a bid build: the transaction string plus lamport amounts, broker fee, expiry,
 * instruction count and auto-init details.
 */
package app.market

data class BidBuildResponse(
    val transaction: String,
    val mode: String,
    val collectionMint: String,
    val collectionLabel: String,
    val priceLamports: Long,
    val escrowTotalLamports: Long,
    val brokerFeePct: Double,
    val brokerRecipientLabel: String,
    val expiresAt: Long,
    val ixCount: Int,
    val ammoDeducted: Int,
    val autoDepositLamports: Long,
    val autoInitRequired: Boolean,
    val bidStatePda: String,
)

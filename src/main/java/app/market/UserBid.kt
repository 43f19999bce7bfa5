/*
 * Records one bid: state PDA, collection or tickers, lamport price, cap and fills, escrow,
 * timestamps, status, plus nullable collection, broker and signature fields.
 */
package app.market

data class UserBid(
    val bidId: String,
    val bidStatePda: String,
    val collectionMint: String?,
    val collectionLabel: String?,
    val mode: String,
    val tickers: List<String>,
    val priceLamports: Long,
    val cap: Int,
    val filledCount: Int,
    val escrowLamports: Long,
    val escrowMode: String,
    val expiresAt: Long,
    val placedAt: Long,
    val status: String,
    val brokerRecipient: String?,
    val txSignature: String?,
)

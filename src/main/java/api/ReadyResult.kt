/*
 * Claim result holding a ready transaction in base64, along with its deck IDs, lamport totals and
 * payment currency details. The nullable fields can be null. toString prints every field under the
 * name Ready.
 */
package api

import kotlin.collections.ArrayList

data class ReadyResult(
    val txB64: String,
    val deckIds: List<Int>,
    val totalLamports: Long,
    val refundDeckIds: List<Int>,
    val payCurrency: String,
    val skrAmountRaw: Long?,
    val ataCreate: Boolean,
    val ataRentLamports: Long?,
    val solOutLamports: Long?,
    val skrRefundRaw: Long?,
) : ClaimResult() {
    override fun toString(): String =
        "Ready(txB64=$txB64, deckIds=$deckIds, totalLamports=$totalLamports, refundDeckIds=$refundDeckIds" +
            ", payCurrency=$payCurrency, skrAmountRaw=$skrAmountRaw, ataCreate=$ataCreate, ataRentLamports=$ataRentLamports" +
            ", solOutLamports=$solOutLamports, skrRefundRaw=$skrRefundRaw)"
}

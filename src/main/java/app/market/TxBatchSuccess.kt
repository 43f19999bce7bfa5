/*
 * A LimitStateBase result for a built batch transaction, carrying the applied edits, the skipped
 * listings, transaction size, instruction count and per-batch maximum.
 */
package app.market

data class TxBatchSuccess(
    val transaction: String,
    val edits: List<ListEditBatchEntry>,
    val skipped: List<SkippedListing>,
    val txSizeBytes: Int,
    val ixCount: Int,
    val maxPerBatch: Int,
) : LimitStateBase() {
    override fun toString(): String =
        "Success(transaction=$transaction, edits=$edits, skipped=$skipped, txSizeBytes=$txSizeBytes, " +
            "ixCount=$ixCount, maxPerBatch=$maxPerBatch)"
}

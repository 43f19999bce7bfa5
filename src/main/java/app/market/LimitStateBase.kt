package app.market

/**
 * Declares no state.
 *
 * Outcome of the batch listing edit (api.BatchEditCall, there named BatchEditResult): [TxBatchSuccess],
 * [NothingToEdit], [BatchTooLarge], [TooManyEdits] or [UnknownResult2]; the companion keeps their
 * nested names.
 */
abstract class LimitStateBase {
    companion object {
        fun TxSuccess(
            transaction: String, edits: List<ListEditBatchEntry>, skipped: List<SkippedListing>, txSizeBytes: Int, ixCount: Int, maxPerBatch: Int,
        ) = TxBatchSuccess(transaction, edits, skipped, txSizeBytes, ixCount, maxPerBatch)

        fun NothingToEdit(skipped: List<SkippedListing>) = app.market.NothingToEdit(skipped)

        fun BatchTooLarge(sizeBytes: Int, sizeLimit: Int) = app.market.BatchTooLarge(sizeBytes, sizeLimit)

        fun TooManyEdits(max: Int) = app.market.TooManyEdits(max)

        fun UnknownResult(message: String) = UnknownResult2(message)
    }
}


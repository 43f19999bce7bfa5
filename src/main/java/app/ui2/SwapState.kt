package app.ui2

/**
 * Where a token swap stands (SwapViewModel.swapState): idle, asking for a quote, quoted, waiting
 * for the wallet, submitted and being confirmed, landed, reverted or failed with a [SwapErrorCode].
 */
abstract class SwapState {
    object Idle : SwapState()
    object Quoting : SwapState()
    object Quoted : SwapState()
    object Submitting : SwapState()
    object Connecting : SwapState()

    companion object {
        /** Sent, with no signature to follow (or one no longer polled). */
        fun Submitted(signature: String?): SwapState = SubmittedState(signature)

        /** Sent; its confirmation is being polled. */
        fun Confirming(signature: String): SwapState = Confirming2(signature)

        fun FailedResult(code: SwapErrorCode, message: String): SwapState = SwapFailed(code, message)

        /** The quote step's names (TransactionQuoteTask): a failed quote, and a quote priced without execution. */
        fun FailedResult2(code: SwapErrorCode, message: String): SwapState = SwapFailed(code, message)

        fun PricedQuote(quote: api.Quote): SwapState = app.ui2.PricedQuote(quote)
    }
}

/** The states of a swap transaction once the wallet has signed it. */
abstract class SubmitState : SwapState()

/** Sent; the confirmation poll follows [signature]. */
data class Confirming2(val signature: String) : SubmitState()

/** A swap that failed, or a quote error: what failed and the backend's detail (may be empty). */
data class SwapFailed(val code: SwapErrorCode, val detail: String) : SwapState()

/** Why a swap or its quote failed; the screen words each one. */
enum class SwapErrorCode {
    CATALOG_NOT_LOADED,
    SWAP_DISABLED,
    NO_TOKEN_PICKED,
    SAME_TOKEN,
    DECIMALS_UNKNOWN,
    BAD_AMOUNT,
    NOT_SWAPPABLE,
    PRICE_IMPACT_TOO_HIGH,
    PRICE_IMPACT_UNREADABLE,
    QUOTE_FAILED,
    NO_TRANSACTION,
    EXECUTE_FAILED,
}

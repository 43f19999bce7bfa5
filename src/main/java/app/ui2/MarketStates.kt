package app.ui2

import app.market.ListEditBatchEntry
import app.market.SkippedListing

// The Tensor market panel's dialog and job states (TensorSniperViewModel's flows): each starts
// at its idle object and moves through the states its job sets.

/** How far below the cheapest competing listing a batch reprice goes. */
enum class UndercutTier(val step: Long) {
    /** One lamport below the floor. */
    Micro(1L),

    /** Down to the next lower 0.001 SOL. */
    Milli(1_000_000L),

    /** Down to the next lower 0.01 SOL. */
    Centi(10_000_000L),
}

/** The batch reprice of the player's listings: nothing open, or a preview to confirm. */
abstract class ListEditState
object ListEditIdle : ListEditState()

/** Each requested listing is either repriced ([accepted]) or [skipped] with its reason. */
data class ListEditPreview(
    val accepted: List<ListEditBatchEntry>,
    val skipped: List<SkippedListing>,
    val tier: UndercutTier,
) : ListEditState()

/** A buy at the quoted price, from the confirmation to the result. */
abstract class SnipeState
object SnipeIdle : SnipeState()
data class SnipeSubmitting(val ticker: String) : SnipeState()
data class SnipeSigning(val ticker: String) : SnipeState()
data class SnipeConfirming(val ticker: String) : SnipeState()
data class SnipeSucceeded(val ticker: String) : SnipeState()
data class SnipeFailed(val message: String) : SnipeState()

/** Delisting one listing: looking it up, asking to confirm, submitting, or failed. */
abstract class CancelListingState
object CancelListingIdle : CancelListingState()
data class CancelListingLoading(val ticker: String?) : CancelListingState()
data class CancelListingConfirm(
    val ticker: String,
    val listingAddress: String,
    val seller: String,
    val mint: String,
) : CancelListingState()
data class CancelListingSubmitting(val ticker: String) : CancelListingState()
data class CancelListingFailed(val ticker: String, val message: String) : CancelListingState()

/** The edit-price dialog of one listing; [price] in lamports once known. */
abstract class PriceEditState
object PriceEditIdle : PriceEditState()
data class PriceEditOpen(val ticker: String, val price: Long?) : PriceEditState()

/** Listing a card for sale. */
abstract class ListingState
object ListingIdle : ListingState()
data class ListingInProgress(val ticker: String) : ListingState()

/** The panel's other messages: idle, or an error the user dismisses. */
abstract class NoticeState
object NoticeIdle : NoticeState()
data class NoticeError(val message: String) : NoticeState()

abstract class AlertState
object AlertIdle : AlertState()
data class AlertError(val message: String) : AlertState()

abstract class WalletState
object WalletIdle : WalletState()
data class WalletError(val message: String) : WalletState()

abstract class TierState
object TierIdle : TierState()
data class TierError(val message: String) : TierState()

abstract class PriceState
object PriceIdle : PriceState()
data class PriceError(val message: String) : PriceState()

abstract class BulkActionState
object BulkActionIdle : BulkActionState()

abstract class PreviewState
object PreviewHidden : PreviewState()

abstract class StatusState
object StatusIdle : StatusState()

/** The live sniper feed's connection state; null until it starts. */
abstract class WebSocketState

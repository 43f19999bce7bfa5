package app.market

/** An edit of one bid (POST /gms/tensor/bid-edit): only the fields that are set are sent. */
data class BidEditRequest(
    val bidStatePda: String,
    val priceSol: Double?,
    val cap: Int?,
    val expireInSec: Long?,
)

/** The bid edit was built: the transaction to sign, with the bid's new state. */
data class ActionSuccess(
    val transaction: String,
    val bidStatePda: String,
    val bidState: String,
    val priceLamports: Long?,
    val cap: Int?,
    val ammoDeducted: Int,
) : CapacityResult()

/** Tensor could not build the edit; [message] says why. */
data class ActionBuildFail(val message: String) : CapacityResult()

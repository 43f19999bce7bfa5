package app.tournament

/** The claim dialog's state ([AwaitingSignature], [Confirming], [Claimed], [Failed], ...). */
sealed class ClaimState {
    /** No claim in progress. */
    object Idle : ClaimState()
}

/** The claim transaction is being built. */
object BuildingStatus : ClaimState()

/** The wallet's answer to the broadcast of a claim: [Submitted] or [ErrorResult]. */
sealed class SubmitResult

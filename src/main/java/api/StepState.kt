package api

/**
 * Outcome of verify-ffyl-enter-tx (see [EnterTxVerifier]): [PendingState], [RecordedState] or
 * [ErrorResult5]. Open rather than sealed because the first two are Java classes.
 */
abstract class StepState {
    companion object {
        fun ErrorResult(errorMsg: String, code: String) = ErrorResult5(errorMsg, code)
    }
}

typealias EnterVerifyResult = StepState

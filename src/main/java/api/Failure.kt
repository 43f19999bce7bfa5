package api

/**
 * Outcome of verify-ffyl-claim-tx (see [VerifyFfylClaim]): [RecordedMark] or [ErrorResult4]. Open
 * rather than sealed because [RecordedMark] is a Java class.
 */
abstract class Failure {
    internal companion object {
        fun Failure(errorMsg: String) = ErrorResult4(errorMsg)

        fun RecordedMark(markedCount: Int, refundTotalLamports: Long, alreadyRecorded: Boolean) =
            api.RecordedMark(markedCount, refundTotalLamports, alreadyRecorded)
    }
}

typealias FailureResult = Failure
typealias VerifyFfylClaimResult = Failure

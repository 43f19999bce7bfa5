package app.ui2

/** The swap failure codes under the name FailedResult2 gives them. */
typealias FailureCode = SwapErrorCode

package api

/** The assemble hard-failed with [errorMsg] and the error [code]. */
data class ErrorResult5(val errorMsg: String, val code: String) : StepState() {
    /**
     * This renders under the name Error, e.g. Error(errorMsg=timeout, code=E1).
     */
    override fun toString(): String = "Error(errorMsg=$errorMsg, code=$code)"
}

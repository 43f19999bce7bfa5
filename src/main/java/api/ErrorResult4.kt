/*
 * Failure result holding one error message, printed as Error(errorMsg=...).
 */
package api

data class ErrorResult4(val errorMsg: String) : FailureResult() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

/*
 * An ApiStatus holding an error message, printed as Error(errorMsg=…).
 */
package api

data class ErrorResult(val errorMsg: String) : ApiStatus() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

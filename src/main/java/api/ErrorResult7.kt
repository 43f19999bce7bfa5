/*
 * An ApiResult carrying an error message, printed as Error(errorMsg=...).
 */
package api

data class ErrorResult7(val errorMsg: String) : ApiResult() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

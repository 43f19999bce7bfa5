/*
 * Carries an error message as a CContinuation, printed as Error(errorMsg=...).
 */
package api

data class ErrorResult2(val errorMsg: String) : CContinuation() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

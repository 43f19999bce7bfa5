/*
 * SealedResult error variant; toString renders Error(errorMsg=...), not the class name.
 */
package api

data class ErrorOutcome(val errorMsg: String) : SealedResult() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

/*
 * FetchResult error variant; toString renders Error(errorMsg=...), not the class name.
 */
package api

data class ErrorStatus(val errorMsg: String) : FetchResult() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

package api

/**
 * Holds only the error text, which toString prints under the name Error.
 */
internal data class ErrorOutcome2(val errorMsg: String) : FetchStatus() {
    // Short outcome name in the string form.
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}

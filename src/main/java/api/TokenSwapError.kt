package api

/**
 * Only the text form changes; equality and copy remain data-class behaviour.
 */
data class TokenSwapError(val errorMsg: String) : SwapOutcome() {
    // Printed in the short `Error(...)` form.
    override fun toString() = "Error(errorMsg=$errorMsg)"
}

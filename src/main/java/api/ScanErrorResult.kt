package api

/**
 * Only the text form changes; equality and copy still come from the data class.
 */
data class ScanErrorResult(val errorMsg: String) : ScanResult() {
    // Printed in the short `Error(...)` form.
    override fun toString() = "Error(errorMsg=$errorMsg)"
}

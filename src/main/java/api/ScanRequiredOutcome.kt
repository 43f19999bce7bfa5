package api

/**
 * Holds only the detail text, which toString prints under the name ScanRequired.
 */
internal data class ScanRequiredOutcome(val detail: String) : FetchStatus() {
    // Short outcome name in the string form.
    override fun toString(): String = "ScanRequired(detail=$detail)"
}

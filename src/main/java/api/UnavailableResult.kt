/*
 * Claim result with a status and a detail, printed as Unavailable(...).
 */
package api

data class UnavailableResult(val status: String, val detail: String) : ClaimResult() {
    override fun toString(): String = "Unavailable(status=$status, detail=$detail)"
}

/*
 * Wallet broadcast failure holding its error code; toString prints only that code.
 */
package app.tournament

data class ErrorResult(val code: String) : SubmitResult() {
    override fun toString(): String = "Error(code=$code)"
}

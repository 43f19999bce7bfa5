/*
 * SnipeResult variant carrying only a message, printed as Failure(message=...) rather than under
 * its class name.
 */
package app.market

data class FailureResult(val message: String) : SnipeResult() {
    override fun toString(): String = "Failure(message=$message)"
}

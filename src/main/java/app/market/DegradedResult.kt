/*
 * AmmoState variant carrying only a message, printed as Degraded(message=...) rather than under
 * its class name.
 */
package app.market

data class DegradedResult(val message: String) : AmmoState() {
    override fun toString(): String = "Degraded(message=$message)"
}

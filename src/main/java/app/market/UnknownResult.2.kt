/*
 * ScanState variant carrying only a message, printed as Unknown(message=...) rather than under its
 * class name.
 */
package app.market

data class UnknownResult(val message: String) : ScanState() {
    override fun toString(): String = "Unknown(message=$message)"
}

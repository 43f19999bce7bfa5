/*
 * AbstractModel variant carrying only a message string, with equality and hashing taken from that
 * string.
 */
package app.ui2

data class InsufficientScans(val message: String) : AbstractModel() {
}

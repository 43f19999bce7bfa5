/*
 * A ScanSelection case that carries a message and prints as Error(message=…).
 */
package app.ui2

data class ErrorState8(val message: String) : ScanSelection() {
    override fun toString(): String = "Error(message=$message)"
}

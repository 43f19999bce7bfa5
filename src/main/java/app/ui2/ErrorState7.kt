/*
 * Error variant of ScanState that carries a message and prints as Error(message=...).
 */
package app.ui2

data class ErrorState7(val message: String) : ScanState() {
    override fun toString(): String = "Error(message=$message)"
}

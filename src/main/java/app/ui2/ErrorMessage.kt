/*
 * Done result holding an error message, printed as Error(message=...).
 */
package app.ui2

internal data class ErrorMessage(
    val message: String,
) : BaseDone() {
    override fun toString(): String = "Error(message=$message)"
}

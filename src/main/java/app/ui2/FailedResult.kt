/*
 * Failed scan outcome carrying a message, printed under the name Failed.
 */
package app.ui2

internal data class FailedResult(
    val message: String
) : BaseScan() {
    override fun toString(): String = "Failed(message=$message)"
}

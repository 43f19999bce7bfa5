/*
 * Loading error with a label and message, printed under the name Error.
 */
package app.ui2

internal data class LabeledError(
    val label: String,
    val message: String
) : BaseLoading() {
    override fun toString(): String = "Error(label=$label, message=$message)"
}

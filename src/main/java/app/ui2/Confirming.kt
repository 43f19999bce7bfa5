/*
 * Data class pairing a label with a signature, typed as a BaseLoading.
 */
package app.ui2

data class Confirming(
    val label: String,
    val signature: String
) : BaseLoading() {
}

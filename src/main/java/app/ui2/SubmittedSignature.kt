/*
 * A loading state holding a submitted label and signature.
 */
package app.ui2

data class SubmittedSignature(
    val label: String,
    val signature: String,
) : BaseLoading() {
    override fun toString(): String = "Submitted(label=$label, signature=$signature)"
}

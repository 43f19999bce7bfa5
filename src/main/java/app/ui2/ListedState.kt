/*
 * Scheme state holding a listing's label, mint and signature, printed as Listed(...).
 */
package app.ui2

data class ListedState(
    val label: String,
    val mint: String,
    val signature: String,
) : SchemeStateBase() {
    override fun toString(): String = "Listed(label=$label, mint=$mint, signature=$signature)"
}

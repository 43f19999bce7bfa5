/*
 * A ModalMode holding a label; toString prints it as Submitting(label=…).
 */
package app.ui2

data class SubmittingState5(
    val label: String,
) : ModalMode() {
    override fun toString(): String = "Submitting(label=$label)"
}

package app.ui2

/**
 * State while an operation is being confirmed.
 *
 * @property label Label of the operation.
 * @property signature Signature of the operation.
 */
data class ConfirmingState4(
    val label: String?,
    val signature: String
) : StateBaseA() {

    /**
     * Replaces the data-class default text; a null label prints as "null".
     */
    override fun toString(): String = "Confirming(label=$label, signature=$signature)"
}

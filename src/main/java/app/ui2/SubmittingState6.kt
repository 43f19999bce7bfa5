package app.ui2

/** Shown while a transaction is being submitted. */
internal data class SubmittingState(val label: String) : SwapState() {
    /**
     * This prints as "Submitting", not the class name, so logs match the other states.
     */
    override fun toString(): String = "Submitting(label=$label)"
}

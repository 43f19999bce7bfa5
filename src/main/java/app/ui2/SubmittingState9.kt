/*
 * A DelistState that carries only a label. Equality and hashing use the label alone, so two
 * instances with equal labels compare equal.
 */
package app.ui2

data class SubmittingState(val label: String) : DelistState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmittingState) return false
        return label == other.label
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        // The text reads "Submitting" rather than the class name.
        return "Submitting(label=$label)"
    }

}

/*
 * Loading state with a label; equality and hash depend only on label, so SubmittingState("a")
 * equals another SubmittingState("a").
 */
package app.ui2

internal class SubmittingState(val label: String) : BaseLoading() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Other BaseLoading subclasses never compare equal, even with the same label.
        if (other !is SubmittingState) return false

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "Submitting(label=$label)"
    }
}

/*
 * Delist state for a submission under way that carries its label; two instances are equal, hash
 * alike and print alike exactly when their labels match.
 */
package app.ui2

class DelistSubmitting(val label: String) : DelistState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelistSubmitting) return false

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "DelistSubmitting(label=$label)"
    }
}

/*
 * Holds a closed bid's label; equality and hash code depend only on that label, so two instances
 * with equal labels compare equal.
 */
package app.ui2

class BidClosedState(
    val label: String
) : AbstractModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BidClosedState) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "BidClosed(label=$label)"
    }

}

/*
 * Bid action state holding a label and a signature, with equality over both fields and a toString
 * that prints them as Confirming(...).
 */
package app.ui2

class ConfirmingState3(
    val label: String,
    val signature: String
) : BidActionState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmingState3) return false
        if (label != other.label) return false
        if (signature != other.signature) return false
        return true
    }

    /**
     * The hash is 31 times the label hash plus the signature hash, so states that are equal also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun toString(): String {
        return "Confirming(label=" + label + ", signature=" + signature + ")"
    }
}

/*
 * Withdraw state holding a label and a signature. Equality compares both, and the hash is 31 times
 * the label hash plus the signature hash.
 */
package app.ui2

class SoldState(
    val label: String,
    val signature: String
) : WithdrawState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoldState) return false
        if (label != other.label) return false
        if (signature != other.signature) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun toString(): String {
        return "Sold(label=" + label + ", signature=" + signature + ")"
    }
}

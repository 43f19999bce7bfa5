/*
 * Represents a submitted delist with a label and a signature, compared by both fields.
 */
package app.ui2

class Submitted3(val label: String, val signature: String) : DelistState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Submitted3) return false
        if (label != other.label) return false
        if (signature != other.signature) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    /**
     * The printed name is Submitted, without the 3, so logs show that label.
     */
    override fun toString(): String = "Submitted(label=$label, signature=$signature)"
}

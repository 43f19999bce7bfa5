/*
 * Result holding only a label, which alone decides equality, hash and text form.
 */
package app.ui2

data class NoOfferResult(val label: String) : AbstractSpec() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoOfferResult) return false

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // The label's hash alone, consistent with equals.
        var result = label.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoOffer(label=$label)"
    }
}

/*
 * Submit state holding an optional signature; equality compares it, so two instances without a
 * signature are equal.
 */
package app.ui2

class SubmittedState(
    val signature: String?
) : SubmitState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmittedState) return false
        if (signature != other.signature) return false
        return true
    }

    override fun hashCode(): Int {
        // A null signature hashes to 0, so all such states share one hash.
        return if (signature != null) signature.hashCode() else 0
    }

    override fun toString(): String {
        return "Submitted(signature=" + signature + ")"
    }
}

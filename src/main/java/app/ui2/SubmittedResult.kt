/*
 * Pairs a label with a signature as a result value that compares, hashes and prints by both
 * fields.
 */
package app.ui2

class SubmittedResult(
    label: String,
    signature: String,
) : ResultBase() {
    val label: String
    val signature: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubmittedResult) {
            return false
        }
        if (!this.label.equals(other.label)) {
            return false
        }
        if (!this.signature.equals(other.signature)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with multiplier 31, so objects that are equal under equals
        // always hash alike.
        return this.label.hashCode() * 31 + this.signature.hashCode()
    }

    override fun toString(): String {
        // The printed name is Submitted rather than the class name.
        return StringBuilder().append("Submitted(label=").append(this.label).append(", signature=").append(this.signature).append(")").toString()
    }

    init {
        this.label = label
        this.signature = signature
    }
}

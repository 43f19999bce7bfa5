/*
 * Holds a label and a message as an error value that compares, hashes and prints by both fields,
 * like a data class.
 */
package app.ui2

class ErrorResult2(
    label: String,
    message: String,
) : ErrorBase() {
    val label: String
    val message: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult2) {
            return false
        }
        if (!this.label.equals(other.label)) {
            return false
        }
        if (!this.message.equals(other.message)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with multiplier 31, so two objects that are equal under
        // equals always hash alike.
        return this.label.hashCode() * 31 + this.message.hashCode()
    }

    override fun toString(): String {
        // The printed name is Error rather than the class name.
        return StringBuilder().append("Error(label=").append(this.label).append(", message=").append(this.message).append(")").toString()
    }

    init {
        this.label = label
        this.message = message
    }
}

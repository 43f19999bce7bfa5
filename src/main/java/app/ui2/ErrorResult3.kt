/*
 * Error value compared by label and message together, whose text form begins with Error rather
 * than the class name.
 */
package app.ui2

data class ErrorResult3(val label: String, val message: String) : AbstractModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult3) return false

        if (label != other.label) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // The 31 multiplier mixes both fields, matching equals.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(label=$label, message=$message)"
    }
}

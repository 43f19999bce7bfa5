/*
 * Withdraw state pairing a label with an error message. Equality compares both strings, and the
 * hash is 31 times the label hash plus the message hash.
 */
package app.ui2

class ErrorState2(
    val label: String,
    val message: String
) : WithdrawState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState2) return false
        if (label != other.label) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(label=" + label + ", message=" + message + ")"
    }
}

package app.ui2

import app.wallet.Helpers
import java.lang.StringBuilder

/**
 * Equality and the hash use only label and message.
 */
class ScanError(val label: String, val message: String) : AbstractEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanError) return false
        if (label != other.label) return false
        if (message != other.message) return false
        return true
    }

    /**
     * For label "a" (hash 97) and message "b" (hash 98), this gives 97*31+98 = 3105.
     */
    override fun hashCode(): Int = label.hashCode() * 31 + message.hashCode()

    override fun toString(): String =
        Helpers.appendPair(StringBuilder().append("Error(label=").append(label).append(", message="), message, ")")
}

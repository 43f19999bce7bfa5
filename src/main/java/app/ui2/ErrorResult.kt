/*
 * An IdentityState that carries an error message and is compared and hashed by that message alone;
 * its text form prints the name "Error".
 */
package app.ui2

internal class ErrorResult(val message: String) : IdentityState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}

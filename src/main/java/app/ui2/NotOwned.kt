/*
 * Value holder pairing a ticker with a message; equality, hash code and text form all use both
 * fields, so two instances with the same pair compare equal.
 */
package app.ui2

class NotOwned(val ticker: String, val message: String) : AbstractSpec() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotOwned) return false
        if (ticker != other.ticker) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ticker.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotOwned(ticker=${ticker}, message=${message})"
    }
}

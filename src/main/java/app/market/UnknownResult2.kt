package app.market

/**
 * A LimitStateBase holding a message, printed under the name Unknown.
 */
data class UnknownResult2(val message: String) : LimitStateBase() {
    override fun toString(): String = "Unknown(message=$message)"
}

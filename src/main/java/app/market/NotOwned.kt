/*
 * Error result carrying a message, with the ticker kept private.
 */
package app.market

data class NotOwned(
    private val ticker: String,
    val message: String,
) : ErrorBaseX()

/*
 * Error result carrying a private ticker, an owned count and a message.
 */
package app.market

data class AllListed(
    private val ticker: String,
    val ownedCount: Int,
    val message: String,
) : ErrorBaseX()

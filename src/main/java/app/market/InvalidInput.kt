/*
 * Error result that carries nothing beyond a single message string.
 */
package app.market

data class InvalidInput(
    val message: String,
) : ErrorBaseX()

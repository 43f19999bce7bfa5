/*
 * Error result with a message; its toString labels it Unknown.
 */
package app.market

data class UnknownError(
    val message: String,
) : ErrorBaseX() {
    override fun toString(): String = "Unknown(message=$message)"
}

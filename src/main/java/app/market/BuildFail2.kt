/*
 * Failure result holding a message; its toString labels it BuildFail.
 */
package app.market

data class BuildFail2(
    val message: String,
) : ErrorBaseX() {
    override fun toString(): String = "BuildFail(message=$message)"
}

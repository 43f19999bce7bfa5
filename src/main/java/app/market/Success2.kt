/*
 * Success result wrapping a built listing response; toString labels it Success.
 */
package app.market

data class Success2(
    val response: ListBuildResponse,
) : ErrorBaseX() {
    override fun toString(): String = "Success(response=$response)"
}

/*
 * Error state showing a warning icon and a fixed title, with the raw message as body text.
 */
package app.market

data class GenericError(
    val message: String,
    val beClass: String?,
) : ErrorState() {
    override val icon = "⚠️"
    override val title = "Something went wrong"
    override val body = message

    override fun toString(): String = "Generic(message=$message, beClass=$beClass)"
}

package app.market

/**
 * A StateBase variant holding only a message string, compared by value.
 */
data class Unknown(val message: String) : StateBase()

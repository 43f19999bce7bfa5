package app.market

/**
 * Both outcomes carry only text: a message or the unrecognized collection.
 */
sealed class SnipeOutcome {

    data class Unknown(val message: String) : SnipeOutcome()

    data class UnknownCollection(val collection: String) : SnipeOutcome()
}

package app.market

/**
 * Both outcomes carry only text: a message or the unrecognized collection.
 *
 * Stateless base for outcomes such as InsufficientMargin and ClosedMarket.
 */
abstract class SnipeOutcome {

    data class Unknown(val message: String) : SnipeOutcome()

    data class UnknownCollection(val collection: String) : SnipeOutcome()
}

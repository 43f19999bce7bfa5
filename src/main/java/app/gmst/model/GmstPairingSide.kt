package app.gmst.model

/**
 * power is nullable on its own, and the cards list may be empty.
 */
data class GmstPairingSide(
    val owner: String,
    val power: Double?,
    val cards: List<GmstPairingCard>,
) {
    /** The side's owner as the pairing row prints it. */
    val label: String get() = owner

    /** The side's deck power as the pairing row prints it. */
    val amount: Double? get() = power
}

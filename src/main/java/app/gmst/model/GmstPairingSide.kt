/*
 * Holds one side of a pairing: its owner, optional power and list of cards.
 */
package app.gmst.model

data class GmstPairingSide(
    val owner: String,
    val power: Double?,
    val cards: List<GmstPairingCard>,
) {
    companion object
}

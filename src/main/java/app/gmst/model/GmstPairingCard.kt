/*
 * Holds one card in a pairing: its ticker, optional power and icon URL.
 */
package app.gmst.model

data class GmstPairingCard(
    val ticker: String,
    val power: Double?,
    val iconUrl: String,
)

/*
 * Swap state holding a signature plus raw in and out strings with their tickers.
 */
package app.ui2

internal data class Landed(
    val signature: String,
    val inRaw: String,
    val inTicker: String,
    val outRaw: String,
    val outTicker: String
) : SwapState()

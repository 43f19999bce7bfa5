/*
 * Completed scan with card and ticker counts, scan time and an optional delta, printed as Success.
 */
package app.ui2

import dorravia.ScanDelta

internal data class SuccessResult(
    val cards: Int,
    val tickers: Int,
    val scannedAt: Long,
    val delta: ScanDelta?
) : BaseDone() {
    override fun toString(): String = "Success(cards=$cards, tickers=$tickers, scannedAt=$scannedAt, delta=$delta)"
}

/*
 * BidStep carrying a ticker, two SOL prices, a source and two callbacks.
 */
package app.wallet

data class Layer2(
    val ticker: String,
    val proposedSol: Double,
    val bidSellerSol: Double,
    val bidSource: String,
    val onProceed: () -> Any?,
    val onCancel: () -> Unit,
) : BidStep()

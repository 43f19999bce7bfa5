/*
 * BidStep variant holding only a ticker and a proposed SOL amount.
 */
package app.wallet

data class RunningPrecheck(
    val ticker: String,
    val proposedSol: Double,
) : BidStep()

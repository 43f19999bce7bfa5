/*
 * Declares a BidStep subclass as a data class, so equality, hashCode and copy come from its six
 * properties, while toString is written by hand and prints the label Layer1.
 */
package app.wallet

import app.bid.BidOptions

/** Layer for a below-floor bid, with proceed and cancel actions. */
internal data class BidLayer(
    val ticker: String,
    val proposedSol: Double,
    val floorSellerSol: Double,
    val belowFloorPct: Double,
    val onProceed: BidLauncher,
    val onCancel: BidOptions,
) : BidStep() {

    override fun toString(): String =
        "Layer1(ticker=" + ticker + ", proposedSol=" + proposedSol + ", floorSellerSol=" + floorSellerSol +
            ", belowFloorPct=" + belowFloorPct + ", onProceed=" + onProceed + ", onCancel=" + onCancel + ")"
}

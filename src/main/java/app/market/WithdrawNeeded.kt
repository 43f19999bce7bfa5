/*
 * AmmoState variant with a ticker and message, keeping the default data-class toString, unlike
 * DegradedResult and SuccessResult.
 */
package app.market

data class WithdrawNeeded(val ticker: String, val message: String) : AmmoState()

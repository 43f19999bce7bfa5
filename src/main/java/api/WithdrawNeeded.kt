/*
 * A ClaimBlocker case naming a ticker along with its message text.
 */
package api

data class WithdrawNeeded(val ticker: String, val message: String) : ClaimBlocker()

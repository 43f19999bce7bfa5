/*
 * A ClaimBlocker case naming a ticker along with its message text.
 */
package api

data class NotOwned(val ticker: String, val message: String) : ClaimBlocker()

/*
 * A StateBase variant carrying a transaction string and a mint string, compared by value.
 */
package app.market

data class Success(val transaction: String, val mint: String) : StateBase()

/*
 * Holds the verification outcome, an already-processed flag and the shop balances.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class CartVerifyResponse(
    val success: Boolean,
    val alreadyProcessed: Boolean,
    val balances: ShopBalances,
)

/*
 * Bundles a transaction signature with the cart items and the payment currency, for verification.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class CartVerifyRequest(
    val txSignature: String,
    val items: List<CartItem>,
    val currency: String,
)

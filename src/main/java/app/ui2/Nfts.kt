package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.CartItem

/** The shop view model under the name SaveItemCoroutine gives the payment verifier. */
typealias Nfts = ShopViewModel

/** [ShopViewModel.verifyPayment] as SaveItemCoroutine calls it, with the cart items typed as it holds them. */
@Suppress("UNCHECKED_CAST")
suspend fun ShopViewModel.verifyPayment(signature: String, items: ArrayList<String>, txSignature: String, totalUsd: Double?, currency: String?) =
    verifyPayment(signature, items as ArrayList<CartItem>, txSignature, totalUsd, currency)

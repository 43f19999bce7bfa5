package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.CartItem

/** The shop view model under the name SaveItemCoroutine gives the payment verifier. */
typealias Nfts = ShopViewModel

/** [ShopViewModel.verifyPayment] as SaveItemCoroutine calls it: each of its items is a cart item's type. */
suspend fun ShopViewModel.verifyPayment(signature: String, items: ArrayList<String>, payCurrency: String, totalUsd: Double?, currency: String?) =
    verifyPayment(signature, ArrayList(items.map { CartItem(it) }), payCurrency, totalUsd, currency)

package xyz.elmetor.gibmemestrategist.schemes

/**
 * n and tier default to null, so callers may omit either.
 */
data class CartItem(val type: String, val n: Int? = null, val tier: Int? = null)

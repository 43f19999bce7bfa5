package xyz.elmetor.gibmemestrategist.schemes

/**
 * quantity ("n") and tier default to null, so callers may omit either.
 */
data class CartItem(val type: String, val quantity: Int? = null, val tier: Int? = null) {
    /** The quantity under its wire name ("n"). */
    val n: Int? get() = quantity
}

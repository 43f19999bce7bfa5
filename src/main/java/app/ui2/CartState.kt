package app.ui2

import java.util.ArrayList
import xyz.elmetor.gibmemestrategist.schemes.CartItem

/**
 * Cart contents and the selected currency.
 */
data class CartState(
    val ammo: Int = 0,
    val detectors: Int = 0,
    val scans: Int = 0,
    val oracleMin: Int = 0,
    val tierTarget: Int? = null,
    val currency: Currency = Currency.SOL,
) {
    /**
     * Detectors count here, so a cart holding only detectors is not empty even though toItems
     * returns no items for it.
     */
    val isEmpty: Boolean
        get() = ammo == 0 && detectors == 0 && scans == 0 && oracleMin == 0 &&
            tierTarget == null

    /** One item per non-zero entry; detectors are not included. */
    fun toItems(): ArrayList<CartItem> {
        val items = ArrayList<CartItem>()
        // Only positive counts become items; zero or negative counts are dropped.
        if (ammo > 0) items.add(CartItem("tensor_ammo", quantity = ammo))
        if (scans > 0) items.add(CartItem("owned_cards_scans", quantity = scans))
        if (oracleMin > 0) items.add(CartItem("oracle", quantity = oracleMin))
        // A tier item is added for any non-null target, including zero.
        tierTarget?.let { items.add(CartItem("tier", tier = it)) }
        return items
    }

    /** The cart's items, as the checkout sends them. */
    fun items(): ArrayList<CartItem> = toItems()
}

/** [CartState.isEmpty] in the call form the shop screen and checkout use. */
fun CartState.isEmpty(): Boolean = isEmpty

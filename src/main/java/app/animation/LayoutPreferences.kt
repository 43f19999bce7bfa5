package app.animation

import app.support.toJsonArray
import org.json.JSONObject

/**
 * Order preferences: either one unified order reused for every screen,
 * or a separate order per screen.
 */
data class LayoutPreferences(
    /** If true, [unifiedOrder] applies to every screen. */
    val isUnified: Boolean = true,
    /** Order applied when [isUnified] is true. */
    val unifiedOrder: List<LegendItem> = defaultTileOrder,
    /** Custom per-screen order when [isUnified] is false. */
    val perScreen: Map<TabRoute, List<LegendItem>> = emptyMap(),
) {
    /** Returns the effective order for the given screen, falling back to [defaultTileOrder]. */
    fun orderFor(screen: TabRoute): List<LegendItem> =
        if (isUnified) unifiedOrder else perScreen[screen] ?: defaultTileOrder

    /** The settings section's names: whether one order serves every screen, and that order. */
    val enabled: Boolean get() = isUnified
    val items: List<LegendItem> get() = unifiedOrder

    /** Serializes to a JSON string. */
    fun toJson(): String = JSONObject().apply {
        // Every key is always written, including an empty perScreen, which is written as an empty
        // object.
        put("isUnified", isUnified)
        put("unifiedOrder", unifiedOrder.toJsonArray())
        put("perScreen", JSONObject().apply {
            // Screens are keyed by name, so renaming a TabRoute stops it matching keys already
            // stored.
            perScreen.forEach { (screen, order) ->
                put(screen.name, order.toJsonArray())
            }
        })
    }.toString()
}

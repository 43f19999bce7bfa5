package app.support

import app.animation.BlockItem
import app.animation.DefaultBlocks
import app.animation.EmptyItem
import app.animation.LegendItem
import app.animation.LegendKind
import org.json.JSONArray
import org.json.JSONObject

/** A layout order as LayoutPreferences stores it: "block" with the kind's name as id, or "listbody". */
fun List<LegendItem>.toJsonArray(): JSONArray = JSONArray().also { array ->
    forEach { item ->
        array.put(if (item is BlockItem) JSONObject().put("type", "block").put("id", item.id.name) else JSONObject().put("type", "listbody"))
    }
}

/** Reads such an order back: unknown ids and repeats are skipped; without every kind and one list body, the default order. */
@Suppress("UNCHECKED_CAST")
fun JSONArray?.toLegendItems(): List<LegendItem> {
    val defaults = DefaultBlocks.BLOCKS as List<LegendItem>
    if (this == null) return defaults
    val items = mutableListOf<LegendItem>()
    for (index in 0 until length()) {
        val obj = optJSONObject(index) ?: return defaults
        val kind = LegendKind.entries.firstOrNull { it.name == obj.optString("id") }
        when (obj.optString("type")) {
            "block" -> if (kind != null && items.none { it is BlockItem && it.id == kind }) items.add(BlockItem(kind))
            "listbody" -> if (EmptyItem.INSTANCE !in items) items.add(EmptyItem.INSTANCE)
        }
    }
    return if (items.size == LegendKind.entries.size + 1) items else defaults
}

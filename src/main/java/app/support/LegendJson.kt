package app.support

import app.animation.BlockItem
import app.animation.EmptyItem
import app.animation.LegendItem
import org.json.JSONArray
import org.json.JSONObject

/** A layout order as LayoutPreferences stores it: "block" with the kind's name as id, or "listbody". */
fun List<LegendItem>.toJsonArray(): JSONArray = JSONArray().also { array ->
    forEach { item ->
        array.put(if (item is BlockItem) JSONObject().put("type", "block").put("id", item.id.name) else JSONObject().put("type", "listbody"))
    }
}

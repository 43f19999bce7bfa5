package app.support

import app.animation.LegendItem
import org.json.JSONArray

/** A layout order as LayoutPreferences stores it, in the format of the first commit's SupportFactory.toJsonArray. */
fun List<LegendItem>.toJsonArray(): JSONArray = SupportFactory.toJsonArray(this)

package app.support

import app.animation.LegendItem
import org.json.JSONArray

/** A layout order as LayoutPreferences stores it, in the format of the first commit's SupportFactory.toJsonArray. */
fun List<LegendItem>.toJsonArray(): JSONArray = SupportFactory.toJsonArray(this)

/** Reads such an order back through SupportFactory.parseBlocks: without every kind and one list body, the default order. */
fun JSONArray?.toLegendItems(): List<LegendItem> = SupportFactory.parseBlocks(this)

/*
 * Builds one PowerCoinEntry from a per_coin row or the universal_fallback object, which the table
 * parser skips or leaves null when this returns null.
 */
package xyz.elmetor.gibmemestrategist.schemes.Predictions

import org.json.JSONObject

/** null for missing or incomplete {@code {p90, k}}. a90/a99/form/fallback are optional. */
object PowerCoinEntryParser {

    fun parse(json: JSONObject?): PowerCoinEntry? {
        if (json == null) return null
        return try {
            if (!json.has("p90") || !json.has("k")) return null
            PowerCoinEntry(
                p90 = json.getDouble("p90"),
                k = json.getDouble("k"),
                a90 = if (json.has("a90")) json.getDouble("a90") else null,
                a99 = if (json.has("a99")) json.getDouble("a99") else null,
                form = json.optString("form", "").takeIf { it.isNotBlank() },
                fallback = json.optBoolean("fallback", false)
            )
        } catch (e: Exception) {
            // A non-numeric p90, k, a90 or a99 makes getDouble throw, so the whole entry is
            // dropped rather than kept partly filled.
            null
        }
    }
}

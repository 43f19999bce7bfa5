package xyz.elmetor.gibmemestrategist.schemes.Predictions

import org.json.JSONObject

/**
 * Parses a per-coin power-curve calibration-table artifact (the payload of
 * {@code GET /projection/power-calibration}). A blank body, malformed JSON, an absent
 * {@code per_coin} map, or an entirely-unparseable {@code per_coin} map yields null;
 * individual malformed entries are skipped rather than failing the whole table.
 */
object PowerCalibrationTableParser {

    fun parse(body: String?): PowerCalibrationTable? {
        if (body.isNullOrBlank()) return null
        return try {
            val root = JSONObject(body)
            val template = root.optJSONObject("template")
            val policy = root.optJSONObject("policy")
            val perCoinJson = root.optJSONObject("per_coin") ?: return null

            val perCoin = HashMap<String, PowerCoinEntry>(perCoinJson.length())
            val keys = perCoinJson.keys()
            while (keys.hasNext()) {
                val ticker = keys.next()
                // Non-object values and rows lacking p90 or k give null and are skipped.
                PowerCoinEntryParser.parse(perCoinJson.optJSONObject(ticker))?.let {
                    // Keys are uppercased, so keys differing only in case collapse to one.
                    // Whichever is iterated last wins.
                    perCoin[ticker.uppercase()] = it
                }
            }
            // A body with a per_coin map yet no parseable row is not a usable table.
            if (perCoin.isEmpty()) return null

            PowerCalibrationTable(
                formulaSetupId = root.optString("formula_setup_id", ""),
                templateA90 = template?.optDouble("a90", 100.0) ?: 100.0,
                templateA99 = template?.optDouble("a99", 200.0) ?: 200.0,
                neverLower = policy?.optBoolean("never_lower", true) ?: true,
                universalFallback = PowerCoinEntryParser.parse(root.optJSONObject("universal_fallback")),
                perCoin = perCoin
            )
        } catch (e: Exception) {
            // Any JSON error yields null, so callers keep their current table.
            null
        }
    }
}

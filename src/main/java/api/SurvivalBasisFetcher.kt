/*
 * Downloads the survival basis from the backend and converts the JSON into a BasisSnapshot. fetch
 * gets a token and performs one GET. It then reads the histogram, the input powers, the per-mode
 * per-round powers and the params block in turn, and assembles them. Apart from roundExecOffsetH
 * and closesAtMs, fields are read with get calls, so a missing or mistyped field throws a
 * JSONException and no snapshot is returned.
 */
package api

import app.forecast.BasisParams
import app.forecast.BasisSnapshot
import app.forecast.RoundPowers
import org.json.JSONObject

class SurvivalBasisFetcher(
    private val client: ApiClient
) {

    suspend fun fetch(): BasisSnapshot {
        val token = client.prefs.syncWithBackend()

        val response = client.getJson("https://backend.example/gms/survival/basis", token, false)
        val json = JSONObject(response)

        // nowHistogram — numeric array, read at whatever length it has.
        val nhArr = json.getJSONArray("nowHistogram")
        val nowHistogram = ArrayList<Double>(nhArr.length())
        for (i in 0 until nhArr.length()) nowHistogram.add(nhArr.getDouble(i))

        // nowInputPowers — object of numeric powers keyed by name.
        val npObj = json.getJSONObject("nowInputPowers")
        val nowInputPowers = HashMap<String, Double>(npObj.length())
        // Each power is keyed by its JSON field name; the map keeps no key order.
        for (k in npObj.keys()) nowInputPowers[k] = npObj.getDouble(k)

        // powersByModeByRound — per mode, an array of {round, powers:{…}} entries.
        val pbmObj = json.getJSONObject("powersByModeByRound")
        val powersByModeByRound = HashMap<String, ArrayList<RoundPowers>>()
        // Each mode key gets its own list, and rounds keep array order rather than being sorted by
        // their round field, so entries for round 2 then round 1 stay in that order.
        for (mode in pbmObj.keys()) {
            val roundsArr = pbmObj.getJSONArray(mode)
            val rounds = ArrayList<RoundPowers>(roundsArr.length())
            for (i in 0 until roundsArr.length()) {
                val r = roundsArr.getJSONObject(i)
                val pObj = r.getJSONObject("powers")
                val powers = HashMap<String, Double>(pObj.length())
                for (k in pObj.keys()) powers[k] = pObj.getDouble(k)
                rounds.add(RoundPowers(r.getInt("round"), powers))
            }
            powersByModeByRound[mode] = rounds
        }

        // params
        val p = json.getJSONObject("params")
        val rpd = p.getJSONArray("roundsPerDay")
        val roundsPerDay = ArrayList<Int>(rpd.length())
        for (i in 0 until rpd.length()) roundsPerDay.add(rpd.getInt(i))
        // BasisParams takes its arguments by position, so this order must match its constructor.
        val params = BasisParams(
            p.getInt("totalRounds"),
            p.getInt("byeRound"),
            p.getDouble("byeFraction"),
            p.getInt("fieldSize"),
            p.getInt("bracketSize"),
            p.getDouble("roundIntervalHours"),
            (if (p.has("roundExecOffsetH") && !p.isNull("roundExecOffsetH")) p.getInt("roundExecOffsetH") else 1),
            roundsPerDay,
            p.getInt("histBuckets"),
            p.getInt("nHoursMax")
        )

        return BasisSnapshot(
            generatedAt = json.getLong("generatedAt"),
            closesAtMs = if (json.isNull("closesAtMs")) null else json.getLong("closesAtMs"),
            realFieldSize = json.getInt("realFieldSize"),
            nowHistogram = nowHistogram,
            nowInputPowers = nowInputPowers,
            powersByModeByRound = powersByModeByRound,
            params = params
        )
    }
}

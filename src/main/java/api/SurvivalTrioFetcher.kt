/*
 * Fetches a survival estimate for one three-ticker combination in a given mode and anchor and
 * turns it into a SurvivalEstimate. The tickers are joined with commas into the query string
 * alongside mode and anchor, and the response is parsed as JSON. The probability arrays are then
 * copied with JSON nulls kept as Kotlin nulls.
 */
package api

import app.forecast.SurvivalEstimate
import org.json.JSONObject

class SurvivalTrioFetcher(
    private val mode: String,
    private val anchor: String,
    private val tickers: List<String>,
    private val client: ApiClient
) {

    suspend fun fetch(): SurvivalEstimate {
        // Checked before any token or network work, so a wrong count throws
        // IllegalArgumentException without a request.
        require(tickers.size == 3) { "getSurvivalTrio requires exactly 3 tickers" }
        // For tickers [A, B, C] this gives the query value A,B,C.
        val tickersParam = tickers.joinToString(",")

        val token = client.prefs.syncWithBackend()

        val url = "https://backend.example/gms/survival/trio?tickers=$tickersParam&mode=$mode&anchor=$anchor"
        val response = client.getJson(url, token, false)
        val json = JSONObject(response)

        val pByDayArr = json.getJSONArray("pByDay")
        val pByRoundArr = json.getJSONArray("pByRound")

        val pByDay = ArrayList<Double?>(pByDayArr.length())
        for (i in 0 until pByDayArr.length()) {
            // A JSON null becomes a null entry instead of failing getDouble, which keeps each
            // index aligned with its day.
            pByDay.add(if (pByDayArr.isNull(i)) null else pByDayArr.getDouble(i))
        }
        val pByRound = ArrayList<Double?>(pByRoundArr.length())
        for (i in 0 until pByRoundArr.length()) {
            pByRound.add(if (pByRoundArr.isNull(i)) null else pByRoundArr.getDouble(i))
        }

        // hourOffsetByRound may be absent; then every round gets a null entry.
        val hourOffsetByRound = ArrayList<Int?>()
        if (json.has("hourOffsetByRound") && !json.isNull("hourOffsetByRound")) {
            val hoArr = json.getJSONArray("hourOffsetByRound")
            for (i in 0 until hoArr.length()) {
                hourOffsetByRound.add(if (hoArr.isNull(i)) null else hoArr.getInt(i))
            }
        } else {
            // The fill uses the length of pByRound, so the offsets line up index for index with
            // the round probabilities.
            for (i in 0 until pByRound.size) hourOffsetByRound.add(null)
        }

        // SurvivalEstimate takes these arguments by position, so their order must match its
        // constructor.
        return SurvivalEstimate(
            pByDay,
            pByRound,
            hourOffsetByRound,
            json.getInt("trioRank"),
            json.getDouble("trioPercentile"),
            json.getBoolean("forecastWarning"),
            // Defaults to 1 when the field is absent or null.
            if (json.has("roundExecOffsetH") && !json.isNull("roundExecOffsetH")) json.getInt("roundExecOffsetH") else 1
        )
    }
}

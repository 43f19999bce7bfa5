/*
 * Fetches the badge leaderboard and the caller's own row, parsing both with the same parseRow. A
 * missing rows array gives an empty list, and a missing me gives null.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.BadgeLeaderRow
import xyz.elmetor.gibmemestrategist.schemes.BadgeLeaderboard

/**
 * Badge leaderboard ranked by score, with the caller's own position.
 * JWT-authed so the backend can mark the caller's row and return it as `me`.
 */
class FetchLeaderboard(private val client: ApiClient) {

    suspend operator fun invoke(): BadgeLeaderboard {
        val jwt = client.prefs.getOrRefreshJwt()
            ?: throw Exception("No JWT - please connect wallet")
        val body = client.getJson("https://gms.example/gms/badges/leaderboard", jwt, true)
        val o = JSONObject(body)
        val rows = ArrayList<BadgeLeaderRow>()
        o.optJSONArray("rows")?.let { arr ->
            for (i in 0 until arr.length()) {
                val r = arr.optJSONObject(i) ?: continue
                rows.add(parseRow(r))
            }
        }
        val me = o.optJSONObject("me")?.let { parseRow(it) }
        // players defaults to the number of parsed rows; for example, three valid rows with no
        // field gives 3.
        val players = o.optInt("players", rows.size)
        return BadgeLeaderboard(rows = rows, me = me, players = players)
    }

    companion object {
        /**
         * tier is null when it is missing, JSON null or blank; isYou reads the "you" flag.
         */
        internal fun parseRow(r: JSONObject): BadgeLeaderRow = BadgeLeaderRow(
            rank = r.optInt("rank", 0),
            score = r.optInt("score", 0),
            badges = r.optInt("badges", 0),
            name = r.optString("name", ""),
            tier = if (r.isNull("tier")) null else r.optString("tier", "").ifBlank { null },
            isYou = r.optBoolean("you", false),
        )
    }
}

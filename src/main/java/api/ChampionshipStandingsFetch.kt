/*
 * Loads the championship standings over an authenticated GET and turns the JSON into a
 * ChampionshipStandings wrapped in a StandingsResult. Being signed out, a failed request or a body
 * that is not a JSON object each return an ErrorStatus with a message for the user. The response
 * carries four boards (main, profit, net and trophy), and each one has a row list and the player's
 * own row. Every row goes through client.parseLeaderRow. The class only wraps the function so that
 * the loader can call run().
 */
package api

import android.util.Log
import championship.ChampionshipRow
import championship.ChampionshipStandings
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the global championship standings with the player's own rows.
 *
 * A GET of `/gms/championship/standings` with the JWT and without the App
 * Attest header. A missing JWT or a failed request yields an [ErrorStatus].
 */
internal suspend fun fetchChampionshipStandings(
    client: ApiClient
): FetchResult {
    // A null from syncWithBackend means there is no JWT, so the function returns before any
    // network call.
    val jwt = client.prefs.syncWithBackend() ?: return ErrorStatus(
        "You're not signed in on this device. Connect your wallet and try again.",
    )

    // The request and the JSONObject constructor both sit inside the try, so a response body that
    // is not a JSON object also ends in the ErrorStatus branch.
    val obj = try {
        JSONObject(
            client.getJson(
                "https://api.example/gms/championship/standings", jwt, appAttestHeader = false,
            ),
        )
    } catch (e: Exception) {
        Log.w("GmsApiClient", "championship/standings failed", e)
        return ErrorStatus("Couldn't load the championship. Try again in a moment.")
    }

    // Each `*Rows` array with its sibling `*Me` object is one board; a missing board becomes empty.
    val rowsArr = obj.optJSONArray("rows") ?: JSONArray()
    // The list is sized to the array length, but entries that are not objects make optJSONObject
    // return null and are skipped, so rows can end up shorter than the array.
    val rows = ArrayList<ChampionshipRow>(rowsArr.length())
    for (i in 0 until rowsArr.length()) {
        rowsArr.optJSONObject(i)?.let { rows.add(client.parseLeaderRow(it)) }
    }

    val season = client.optNullableString(obj, "season")
    val races = obj.optInt("races", 0)
    // Without a "players" key this defaults to the number of parsed main-board rows; for example,
    // 3 rows give players = 3.
    val players = obj.optInt("players", rows.size)
    // This stays null when "me" is absent or is not an object.
    val me = obj.optJSONObject("me")?.let { client.parseLeaderRow(it) }

    val profitRowsArr = obj.optJSONArray("profitRows")
    // Same loop as the main board: a missing array gives an empty list and non-object entries are
    // dropped.
    val profitRows = if (profitRowsArr == null) emptyList() else {
        val list = ArrayList<ChampionshipRow>(profitRowsArr.length())
        for (i in 0 until profitRowsArr.length()) {
            profitRowsArr.optJSONObject(i)?.let { list.add(client.parseLeaderRow(it)) }
        }
        list
    }
    val profitMe = obj.optJSONObject("profitMe")?.let { client.parseLeaderRow(it) }
    // Unlike players, this defaults to 0 rather than to the profit row count.
    val profitPlayers = obj.optInt("profitPlayers", 0)

    val netRowsArr = obj.optJSONArray("netRows")
    val netRows = if (netRowsArr == null) emptyList() else {
        val list = ArrayList<ChampionshipRow>(netRowsArr.length())
        for (i in 0 until netRowsArr.length()) {
            netRowsArr.optJSONObject(i)?.let { list.add(client.parseLeaderRow(it)) }
        }
        list
    }
    val netMe = obj.optJSONObject("netMe")?.let { client.parseLeaderRow(it) }

    val trophyRowsArr = obj.optJSONArray("trophyRows")
    val trophyRows = if (trophyRowsArr == null) emptyList() else {
        val list = ArrayList<ChampionshipRow>(trophyRowsArr.length())
        for (i in 0 until trophyRowsArr.length()) {
            trophyRowsArr.optJSONObject(i)?.let { list.add(client.parseLeaderRow(it)) }
        }
        list
    }
    val trophyMe = obj.optJSONObject("trophyMe")?.let { client.parseLeaderRow(it) }

    return StandingsResult(
        ChampionshipStandings(
            season = season,
            races = races,
            players = players,
            rows = rows,
            me = me,
            profitRows = profitRows,
            profitMe = profitMe,
            profitPlayers = profitPlayers,
            netRows = netRows,
            netMe = netMe,
            trophyRows = trophyRows,
            trophyMe = trophyMe,
        ),
    )
}

/** The standings fetch under the call name the championship view model's loader uses. */
internal class ChampionshipStandingsFetch(private val client: ApiClient) {
    /**
     * No state is kept between calls, so each run performs a fresh request.
     */
    suspend fun run(): FetchResult = fetchChampionshipStandings(client)
}

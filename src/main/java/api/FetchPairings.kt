/*
 * Loads the judged pairings for one track and round and returns them as an ApiResult2. With no
 * JWT, or when the request or parse fails, it returns an ErrorResult6 with a fixed message and
 * logs the failure. Otherwise it walks the decks array, converts each side through the client's
 * pairing-side parser, and wraps the list with the round number.
 */
package api

import android.util.Log
import app.gmst.model.GmstDeckPairing
import app.gmst.model.MatchStateCompanion
import app.gmst.model.MatchState
import org.json.JSONArray
import org.json.JSONObject

/**
 * FETCH THE JUDGED PAIRINGS FOR ONE TRACK / ONE ROUND.
 */
internal class FetchPairings(
    private val client: ApiClient,
    private val track: String,
    private val round: Int,
) {
    suspend operator fun invoke(): ApiResult2 {
        val jwt = client.prefs.syncWithBackend()
            ?: return ErrorResult6("You're not signed in on this device.")

        val body = try {
            client.getJson(
                "https://api.backend.example/gms/gmst/pairings" +
                    "?track=${track}&round=${round}", jwt, allowColdWake = false
            ).let { JSONObject(it) }
        } catch (e: Exception) {
            Log.w("GmsApiClient", "gmst/pairings track=$track round=$round failed", e)
            return ErrorResult6("Couldn't load this round. Try again in a moment.")
        }

        // A missing decks array gives an empty list, not an error.
        val decksArr = body.optJSONArray("decks") ?: JSONArray()
        val decks = ArrayList<GmstDeckPairing>(decksArr.length())
        for (i in 0 until decksArr.length()) {
            val d = decksArr.optJSONObject(i) ?: continue
            val verdict = MatchStateCompanion.fromWire(ApiClient.optNonEmptyString("verdict", d))
            // Decks without own cards are skipped.
            val mine = client.parsePairingSide(d.optJSONObject("mine")) ?: continue
            decks += GmstDeckPairing(
                deckIndex = d.optInt("deckIndex", 0),
                verdict = verdict,
                rewardLamports = d.optLong("rewardLamports", 0L),
                mine = mine,
                opponent = client.parsePairingSide(d.optJSONObject("opponent")),
            )
        }

        // The round the server echoes wins; the requested round is used only when that field is
        // missing.
        return SuccessState(
            decks,
            body.optInt("round", round),
        )
    }
}

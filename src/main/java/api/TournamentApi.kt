/*
 * Holds the HTTP client, the encrypted prefs and the auth event flow that the tournament calls
 * share, plus helpers for GET requests and JSON parsing. Extension functions in the package use
 * okHttpClient, prefs, jsonMediaType and authSessionMonitor directly, so these members must stay
 * reachable from them. Requests run blocking, which is why callers run them in an IO context. A
 * non-2xx reply is thrown as an exception, and a 401 is reported before the throw.
 */
package api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import tournament.TournamentEntry
import tournament.TournamentInfo
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * Tournament REST client.
 *
 * Requests carry the bearer token when one is available; a 401 response
 * is reported through [authSessionMonitor].
 */
class TournamentApi(
    val okHttpClient: OkHttpClient,
    val prefs: EncryptedStateStore,
    // Emit-only: tryEmit from the blocking-I/O thread when a request gets a 401.
    val authSessionMonitor: app.tensor.EventFlows,
) {
    /**
     * Media type for the JSON bodies that the extension calls post.
     */
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Blocking GET that returns the body text. A missing body or a non-2xx status throws, with the
     * code and the text in the message.
     */
    internal fun fetchText(url: String, bearer: String?): String {
        val req = Request.Builder().url(url).get()
            .apply { if (bearer != null) addHeader("Authorization", "Bearer $bearer") }
            .build()
        val resp = okHttpClient.newCall(req).execute()
        val txt = resp.body?.string() ?: throw Exception("Empty response: $url")
        if (!resp.isSuccessful) {
            // The 401 is reported before the throw so the session listener hears of it, even
            // though the caller only sees the exception.
            if (resp.code == 401) authSessionMonitor.clicks.tryEmit(Unit)
            throw Exception("HTTP ${resp.code}: $txt")
        }
        return txt
    }

    // ───────── JSON parsers (pure functions) ─────────

    fun parseEntry(j: JSONObject): TournamentEntry = TournamentEntry(
        id = j.getLong("id"),
        tickers = j.getJSONArray("tickers").let { arr -> (0 until arr.length()).map { arr.getString(it) } },
        submittedAt = j.getLong("submitted_at"),
        txSignature = j.optStringOrNull("tx_signature"),
    )
    /**
     * parseTournament lives in the companion so it can be called without a TournamentApi instance.
     */
    companion object {
        /** Parse a tournament info JSON blob. Stateless. */
        fun parseTournament(j: JSONObject?): TournamentInfo? {
            // A null object gives a null TournamentInfo.
            if (j == null) return null
            // ffylSchedule stays null when the reply has no ffyl_schedule object. resolved
            // defaults to false, and final_round is narrowed to Int with toInt, which keeps only
            // the low 32 bits of the Long.
            val ffylSchedule = j.optJSONObject("ffyl_schedule")?.let { s ->
                tournament.FfylSchedule(
                    resolved = s.optBoolean("resolved", false),
                    reason = s.optStringOrNull("reason"),
                    enteredDecks = s.optLongOrNull("entered_decks"),
                    decksSource = s.optStringOrNull("decks_source"),
                    finalRound = s.optLongOrNull("final_round")?.toInt(),
                    round1At = s.optLongOrNull("round1_at"),
                    endAt = s.optLongOrNull("end_at"),
                    startsAt = s.optLongOrNull("starts_at"),
                    cadenceSec = s.optLongOrNull("cadence_sec"),
                )
            }
            // Every top-level field is read with the optional helpers rather than the throwing
            // getters that parseEntry uses for its required fields.
            return TournamentInfo(
                startedAt = j.optLongOrNull("started_at"),
                startsAt = j.optLongOrNull("starts_at"),
                entryDeadlineAt = j.optLongOrNull("entry_deadline_at"),
                name = j.optStringOrNull("name"),
                nextRoundAt = j.optLongOrNull("next_round_at"),
                phase = j.optStringOrNull("phase"),
                round = j.optLongOrNull("round"),
                roundTrue = j.optLongOrNull("round_true"), roundIntervalSec = j.optLongOrNull("round_interval_sec"),
                ffylRoundIntervalSec = j.optLongOrNull("ffyl_round_interval_sec"),
                alivePlayers = j.optLongOrNull("alive_players"),
                registeredPlayers = j.optLongOrNull("registered_players"), ffylSchedule = ffylSchedule,
            )
        }
    }
}

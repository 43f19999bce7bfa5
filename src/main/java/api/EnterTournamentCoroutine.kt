/*
 * Sends a tournament entry with OkHttp and returns the entry parsed from the reply. The blocking
 * execute runs on the IO dispatcher. Failures are thrown as exceptions carrying the HTTP code and
 * body, and a 401 is first signalled on authSessionMonitor. EnterTournamentCoroutine only forwards
 * to the extension.
 */
package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import tournament.TournamentEntry
import tournament.TournamentWindow
import tournament.TournamentWindow2

/** POST /tournament/enter — enter the given window with these tickers. */
suspend fun TournamentApi.enterTournament(window: TournamentWindow2, txSignature: String?, tickers: List<String?>): TournamentEntry = withContext(Dispatchers.IO) {
    // Unlike the claim and entry-fee builds, a null token does not stop the call; the request goes
    // out without an Authorization header.
    val token = prefs.syncWithBackend()
    val body = JSONObject().apply {
        put("tickers", JSONArray().also { arr -> tickers.forEach { arr.put(it) } })
        put("window", window.apiValue())
        // tx_signature is left out of the body entirely when it is null.
        if (txSignature != null) put("tx_signature", txSignature)
    }.toString()

    val req = Request.Builder()
        .url("https://api.example/gms/tournament/enter")
        .post(body.toRequestBody(jsonMediaType))
        .apply { if (token != null) addHeader("Authorization", "Bearer $token") }
        .build()
    val resp = okHttpClient.newCall(req).execute()
    // The body is read before the status check so that the error message can include the server's
    // text.
    val txt = resp.body?.string() ?: throw Exception("Empty response: https://api.example/gms/tournament/enter")
    if (!resp.isSuccessful) {
        if (resp.code == 401) authSessionMonitor.clicks.tryEmit(Unit)
        throw Exception("HTTP ${resp.code}: ${txt}")
    }
    // getJSONObject throws if the reply has no entry object.
    parseEntry(JSONObject(txt).getJSONObject("entry"))
}

/** The enter call under the name the tournament repository uses. */
suspend fun EnterTournamentCoroutine(api: TournamentApi, window: TournamentWindow2, txSignature: String?, tickers: List<String?>): TournamentEntry =
    api.enterTournament(window, txSignature, tickers)

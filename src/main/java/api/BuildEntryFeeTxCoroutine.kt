/*
 * Builds the tournament entry-fee transaction on the server and turns the reply into one
 * EntryFeeBuildResult. It runs on the IO dispatcher, takes a bearer from prefs and posts the decks
 * and pay currency. The reply is sorted first by HTTP code and by whether the body parses as JSON,
 * then by its status field. The branches below return Error values with user-facing messages
 * instead of throwing.
 */
package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * POST /tournament/build-ffyl-enter-tx. READY carries the unsigned
 * entry-fee transaction together with the server's fee quote
 * (entryFeeLamports/solToSkr); CARDS_NOT_OWNED lists the deck cards
 * the collection does not cover. */
suspend fun ApiClient.buildEntryFeeTx(
    payCurrency: String,
    decks: List<List<String>>,
): EntryFeeBuildResult = withContext(Dispatchers.IO) {
    // A null bearer ends the call before any request is sent.
    val bearer = prefs.syncWithBackend()
        ?: return@withContext EntryFeeBuildResult.Error(
            "You're not signed in on this device. Connect your wallet and try again."
        )
    // Each deck becomes its own object with a tickers array, so decks [[A,B],[C]] are sent as
    // [{tickers:[A,B]},{tickers:[C]}].
    val body = JSONObject()
        .put("decks", org.json.JSONArray().also { arr ->
            decks.forEach { deck ->
                arr.put(org.json.JSONObject().put("tickers", org.json.JSONArray().also { d ->
                    deck.forEach(d::put)
                }))
            }
        })
        .put("payCurrency", payCurrency)
        // ask the server to check the SOL balance before building
        .put("solPrecheck", true)
    val (code, raw) = postJsonWithStatus(
        "https://api.example/gms/tournament/build-ffyl-enter-tx", body.toString(), bearer,
    )
    // A body that is not a JSON object yields null instead of an exception, and that null sends
    // the reply to the last branch of the when below.
    val json = try { org.json.JSONObject(raw) } catch (e: Exception) { null }
    when {
        code in 200..299 && json != null -> {
            // Any status other than READY, CARDS_NOT_OWNED and SCAN_REQUIRED becomes Unavailable.
            // An empty status is shown as UNKNOWN, and detail falls back to reason when detail is
            // absent.
            when (json.optString("status", "")) {
                "READY" -> {
                    val txB64 = json.optString("txB64", "")
                    // READY without txB64 is an error because there is nothing to sign. Missing
                    // numeric fields default to 0 and deckCount to the number of decks sent.
                    // skrAmountRaw and solToSkr become null when absent or JSON null.
                    if (txB64.isEmpty()) EntryFeeBuildResult.Error("Server returned no transaction to sign.")
                    else EntryFeeBuildResult.Ready(
                        txB64 = txB64,
                        windowAnchor = json.optLong("windowAnchor", 0L),
                        tournamentName = json.optString("tournamentName", ""),
                        deckCount = json.optInt("deckCount", decks.size),
                        entryFeeLamports = json.optLong("entryFeeLamports", 0L),
                        totalLamports = json.optLong("totalLamports", 0L),
                        payCurrency = json.optString("payCurrency", "SOL").ifEmpty { "SOL" },
                        skrAmountRaw = if (json.isNull("skrAmountRaw")) null else json.optString("skrAmountRaw", "").toLongOrNull(),
                        solToSkr = if (json.isNull("solToSkr")) null else json.optDouble("solToSkr"),
                    )
                }
                "CARDS_NOT_OWNED" -> {
                    val arr = json.optJSONArray("conflicts")
                    // Entries that are not objects or that lack a ticker are dropped, and a
                    // missing conflicts array gives an empty list.
                    val conflicts = arr?.let { a ->
                        (0 until a.length()).mapNotNull { i ->
                            val c = a.optJSONObject(i) ?: return@mapNotNull null
                            val ticker = c.optString("ticker", "")
                            if (ticker.isEmpty()) null
                            else DeckCardConflict(
                                ticker = ticker,
                                needed = c.optInt("needed", 0),
                                owned = c.optInt("owned", 0),
                            )
                        }
                    } ?: emptyList()
                    EntryFeeBuildResult.CardsNotOwned(
                        conflicts = conflicts,
                        detail = json.optString("detail", ""),
                    )
                }
                "SCAN_REQUIRED" -> EntryFeeBuildResult.ScanRequired(
                    detail = json.optString("detail", ""),
                )
                else -> EntryFeeBuildResult.Unavailable(
                    status = json.optString("status", "").ifEmpty { "UNKNOWN" },
                    detail = json.optString("detail", json.optString("reason", "")),
                )
            }
        }
        // A non-2xx reply with a JSON body gets its message from ApiClient.entryErrorMessage,
        // built from the body and the code.
        json != null -> EntryFeeBuildResult.Error(ApiClient.entryErrorMessage(json, "", code))
        else -> EntryFeeBuildResult.Error(
            if (code in 200..299) "Unexpected response from server."
            else "Entry-fee build failed (HTTP $code).",
        )
    }
}

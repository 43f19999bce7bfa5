/*
 * Blocking HTTP calls made with OkHttp, plus the parsers that turn the server's JSON into the
 * app's model objects. getJson, postJson and postJsonWithStatus each build a request and attach
 * the token, when one is given, as a Bearer Authorization header. Each runs the request on the
 * calling thread and passes 401 and 403 bodies to the session handlers, which publish on the
 * shared EventFlows before the error is thrown or returned. The suspend wrappers move those
 * blocking calls onto Dispatchers.IO, and most named endpoint methods hand this client to a
 * per-call object or function. One file in the app's files directory caches the card snapshot
 * body: writeSnapshotCache writes it and readCachedSnapshot returns it only within a five-minute
 * window.
 */
package api

import android.content.Context
import android.util.Log
import app.gmst.model.Badge
import championship.ChampionshipRow as LeaderRow
import app.gmst.model.Medal
import app.market.CompetingTraitBidsResult
import app.market.RefreshStatus
import app.market.TensorBoardBestBid
import app.tensor.EventFlows
import app.gmst.model.Badge as ChampionshipBadge
// The leaderboard parser builds a championship standings row and the standings parser a GMST
// leaderboard row (rank, role, podium, name, score, deck depths): the models under those shapes.
import app.gmst.model.GmstLeaderRow as ChampionshipRow
import app.gmst.model.Medal as MedalStanding
import app.gmst.model.GmstPairingCard as PairingCard
import app.gmst.model.GmstPairingSide as PairingSide
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import dorravia.HoldingRow
import dorravia.ScanTotals as HoldingTotals
import dorravia.DorraViaResult
import xyz.elmetor.gibmemestrategist.schemes.CardCurrent
import xyz.elmetor.gibmemestrategist.schemes.CardHistory
import xyz.elmetor.gibmemestrategist.schemes.CardProjection
import xyz.elmetor.gibmemestrategist.schemes.CardRender
import xyz.elmetor.gibmemestrategist.schemes.CardSnapshot
import xyz.elmetor.gibmemestrategist.schemes.CardSnapshotResponse
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.GrantedTier
import xyz.elmetor.gibmemestrategist.schemes.NextTier
import xyz.elmetor.gibmemestrategist.schemes.OracleState
import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection
import xyz.elmetor.gibmemestrategist.schemes.ProjectionModeCurves
import xyz.elmetor.gibmemestrategist.schemes.ProjectionModes
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances
import xyz.elmetor.gibmemestrategist.schemes.TierStatus

/**
 * One instance holds the OkHttpClient, the encrypted state store (exposed as prefs to the call
 * objects), the event flows that carry session signals, and a Context that the shown code uses
 * only to locate the cache file.
 */
class ApiClient(
    private val okHttpClient: OkHttpClient,
    internal val prefs: EncryptedStateStore,
    private val authSessionMonitor: EventFlows,
    private val context: Context,
) {

    /**
     * Content type shared by every POST body; its charset parameter makes OkHttp encode the string
     * body as UTF-8.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /** On-disk snapshot cache. */
    private val cacheFile by lazy {
        // Lazy, so the files directory is resolved on first cache access rather than at
        // construction; the file name is fixed, so there is a single snapshot slot that each write
        // replaces.
        File(context.filesDir, "gms_card_snapshot_cache.json")
    }

    /**
     * Single GET with an optional Bearer token and an optional
     * `Cache-Control: no-cache` header. Throws on an empty body or a non-2xx
     * status.
     */
    /** [getJson] as the Java callers call it, with Kotlin's defaults past [noCache]. */
    @Throws(Exception::class)
    @JvmName("getJson")
    fun getJsonFromJava(url: String, jwt: String?, noCache: Boolean): String = getJson(url, jwt, noCache)

    /**
     * Blocking: execute() runs on the caller's thread. requireAuth, auth and authenticated have
     * the same effect here; any one of them makes a null jwt fail before any network traffic.
     */
    @Throws(Exception::class)
    internal fun getJson(
        url: String,
        jwt: String?,
        noCache: Boolean = false,
        requireAuth: Boolean = false,
        auth: Boolean = false,
        authenticated: Boolean = false,
        allowNull: Boolean = false,
        retryOn401: Boolean = false,
        appAttestHeader: Boolean = false,
        allowColdWake: Boolean = false,
        compactSuccessLogs: Boolean = false,
    ): String {
        // A call that needs the session fails before sending when there is no token. No token
        // refresh, App Attest header, cold-wake or log mode exists, and callers leave those off.
        if ((requireAuth || auth || authenticated) && jwt == null) throw Exception("No JWT - please connect wallet")
        // The token is attached whenever it is present, even when no auth flag is set, so a caller
        // that passes one always sends it.
        val idToken = jwt
        val req = Request.Builder()
            .url(url)
            .get()
            .apply {
                if (idToken != null) {
                    addHeader(ID_TOKEN_HEADER, "Bearer $idToken")
                }
                // no-cache asks OkHttp's cache and any intermediary to revalidate with the server
                // instead of serving a stored copy.
                if (noCache) {
                    addHeader("Cache-Control", "no-cache")
                }
            }
            .build()

        // An IOException from a connection or timeout failure propagates unchanged, so no session
        // handler runs for transport errors.
        val resp: okhttp3.Response = okHttpClient.newCall(req).execute()
        // With allowNull, a response without a body reads as an empty string and goes on to the
        // status check; otherwise this line throws before the status is looked at.
        val body: String = resp.body?.string() ?: if (allowNull) "" else throw Exception("Empty response: $url")

        // Both handlers run before the throw, so listeners see the session signal even though the
        // caller only sees the exception. Example: a 403 with {'error':'BANNED'} first emits the
        // ban message, then throws 'HTTP 403: ...'.
        if (!resp.isSuccessful) {
            if (resp.code == 401) {
                handleUpdateRequired(body)
            }
            if (resp.code == 403) {
                handleBanned(body)
            }
            // The message is the status prefix followed by the raw body, e.g. 'HTTP 500: {...}'. A
            // caller that wants the JSON has to strip the 'HTTP <code>: ' part before parsing it.
            throw Exception("HTTP ${resp.code}: $body")
        }

        return body
    }

    /**
     * POST JSON. Same auth-header contract as [getJson]. Not cache-flagged.
     */
    @Throws(Exception::class)
    internal fun postJson(url: String, bodyJson: String, jwt: String?): String {
        val body = bodyJson
        val idToken = jwt
        // There is no auth check here, unlike getJson: a null jwt simply sends the request without
        // an Authorization header.
        val req = Request.Builder()
            .url(url)
            .post(body.toRequestBody(jsonMediaType))
            .apply {
                if (idToken != null) {
                    addHeader(ID_TOKEN_HEADER, "Bearer $idToken")
                }
            }
            .build()

        // Blocking, like getJson; postJsonAsync is the wrapper that runs it on the IO dispatcher.
        val resp: okhttp3.Response = okHttpClient.newCall(req).execute()
        // A missing body throws here whatever the status.
        val responseBody: String = resp.body?.string() ?: throw Exception("Empty response: $url")

        // Same 401 and 403 routing as getJson, done before the throw.
        if (!resp.isSuccessful) {
            if (resp.code == 401) {
                handleUpdateRequired(responseBody)
            }
            if (resp.code == 403) {
                handleBanned(responseBody)
            }
            throw Exception("HTTP ${resp.code}: $responseBody")
        }
        return responseBody
    }

    /**
     * POST JSON that returns both the HTTP status and the body without
     * throwing on a non-2xx, so the caller can read structured error bodies.
     * 401 and 403 are still routed to the session handlers.
     */
    @Throws(Exception::class)
    internal fun postJsonWithStatus(url: String, bodyJson: String, jwt: String): Pair<Int, String> {
        val body = bodyJson
        val idToken = jwt
        // jwt is non-null in this signature, so the Authorization header is always sent.
        val req = Request.Builder()
            .url(url)
            .post(body.toRequestBody(jsonMediaType))
            .apply {
                addHeader(ID_TOKEN_HEADER, "Bearer $idToken")
            }
            .build()

        val resp: okhttp3.Response = okHttpClient.newCall(req).execute()
        // orEmpty lets a bodiless response still report its status instead of throwing.
        val bodyText: String = resp.body?.string().orEmpty()

        // The handlers run as side effects and the status is still returned, so the caller reads
        // the code either way. Example: a 409 with an error body comes back as Pair(409, body) and
        // emits nothing.
        if (resp.code == 401) {
            handleUpdateRequired(bodyText)
        }
        if (resp.code == 403) {
            handleBanned(bodyText)
        }
        return Pair(resp.code, bodyText)
    }

    /** [getJson] without a token, run on the IO dispatcher. */
    internal suspend fun fetchJson(url: String): String = withContext(Dispatchers.IO) {
        // The null token sends no Authorization header, and because no auth flag is set, the null
        // does not throw.
        getJson(url, null)
    }

    /** [postJson] run on the IO dispatcher. */
    internal suspend fun postJsonAsync(url: String, body: String, idToken: String): String =
        withContext(Dispatchers.IO) {
            postJson(url, body, idToken)
        }

    /** Posts the tickers as a JSON array on the IO dispatcher. */
    internal suspend fun postTickers(tickers: List<String>, url: String): String = withContext(Dispatchers.IO) {
        // The list is sent as a JSON array of strings without a token. Example: listOf("A","B")
        // becomes ["A","B"].
        postJson(url, JSONArray(tickers).toString(), null)
    }

    // --- The calls under the names their callers use; each runs the api/ file that holds it. ---

    /** POST /gms/auth/verify: the signed sign-in message for a session JWT. */
    @Suppress("UNCHECKED_CAST")
    suspend fun verifySignature(wallet: String, signature: String, message: String): String =
        withContext(Dispatchers.IO, VerifyAuthTokenLambda(wallet, signature, message, this, null) as suspend CoroutineScope.() -> String)

    suspend fun getTier(): TierStatus = TierFetchCall(this).execute()

    /**
     * Same call as getTier under a second name.
     */
    suspend fun fetchTier(): TierStatus = getTier()

    suspend fun fetchBalances(): ShopBalances = BalancesFetch(this).run()

    suspend fun registerPushToken(token: String) = PushRegistrar(this, token).register()

    /**
     * This resolves to a one-argument fetchOracleState that takes the client. It cannot resolve to
     * this member, which takes no parameters, so the call is not recursive.
     */
    suspend fun fetchOracleState(): OracleState = fetchOracleState(this)

    /**
     * The call object is invoked as a function and its result is cast; a result of any other type
     * fails here with ClassCastException. The stop, heartbeat and reconcile calls below follow the
     * same pattern.
     */
    suspend fun startOracle(): OracleState = StartOracle(this)() as OracleState

    suspend fun stopOracle(consumedSeconds: Long?): OracleState = StopOracle(this, consumedSeconds)() as OracleState

    suspend fun sendOracleHeartbeat(consumedSeconds: Long): OracleState = SendOracleHeartbeat(this, consumedSeconds)() as OracleState

    suspend fun reconcileOracle(closedAtMs: Long, consumedSeconds: Long): OracleState =
        ReconcileOracle(this, closedAtMs, consumedSeconds)() as OracleState

    suspend fun identityStatus() = IdentityStatusLoader(this).load()

    suspend fun identityScan(registry: String) = IdentityScanCall(this, registry).execute()

    suspend fun identityDisplay(value: String?) = displayIdentity(value)

    suspend fun usernameLookup(value: String?): String? = lookupUsername(value)

    /**
     * since and refresh are passed through unchanged. The response type is the same one that
     * parseCardBatch and readCachedSnapshot produce.
     */
    suspend fun getCardSnapshot(since: Long?, refresh: Boolean): CardSnapshotResponse = FetchCardSnapshot(this, since, refresh)()

    suspend fun fetchBadgeLeaderboard() = FetchLeaderboard(this)()

    suspend fun fetchBadgeShelf(): BadgeShelf = FetchBadges(this)()

    suspend fun fetchRoundPairings(track: String, round: Int): ApiResult2 = FetchPairings(this, track, round)()

    suspend fun postPartnerVisit(project: String): Boolean = BadgeVisitor(this, project).visit()

    /**
     * With no argument the listing starts at offset 0.
     */
    suspend fun fetchActiveWallets(offset: Int = 0): JSONObject = ListAdminAction(this, offset)()

    suspend fun fetchTxLog(wallet: String): JSONObject = TxLogFetch(this, wallet).fetch()

    /** The status of a submitted transaction: pending, confirmed or failed. */
    suspend fun fetchBody(txSignature: String): String = fetchTxStatus(txSignature)

    /** [postJsonAsync] under the name GContinuation calls. */
    suspend fun postAuthenticated(url: String, body: String, idToken: String): String = postJsonAsync(url, body, idToken)

    /** [BuildTensorListing] in the form the listing job calls it. */
    suspend fun buildTensorListing(request: app.market.ListBuildRequest) = BuildTensorListing(this, request)()

    /** The app-update check against the running version (20). */
    internal suspend fun loadScheme(currentVersion: Int) = UpdateCheck(this, currentVersion).check()

    /** FFYL entry: the server builds the entry-fee transaction for these decks, paid in [payCurrency]. */
    suspend fun buildFfylEnterTx(payCurrency: String, decks: List<List<String>>): EntryFeeBuildResult = buildEntryFeeTx(payCurrency, decks)

    /** FFYL entry: the server checks the paid entry transaction and records the decks. */
    suspend fun verifyFfylEnterTx(txSignature: String, payCurrency: String, decks: List<List<String>>): StepState =
        EnterTxVerifier(txSignature, payCurrency, decks, this).verify() as StepState

    /** A swap quote; with [execute] the server also builds the transaction to sign (then [ExecuteTokenSwap]). */
    suspend fun requestSwap(inputTicker: String, outputTicker: String, amount: String, execute: Boolean): QuoteResult =
        fetchTokenSwapQuote(this, inputTicker, outputTicker, amount, execute, null)

    /** The collection floor bid and highest competing price for a collection bid. */
    suspend fun fetchCollectionScope(bidStatePda: String, collectionMint: String?): EntryStatusResult =
        FloorBidFetcher(this, bidStatePda, collectionMint).fetch() as EntryStatusResult

    /** The competing trait bids for a trait bid (costs a detector scan). */
    suspend fun fetchTraitScope(bidStatePda: String): CompetingTraitBidsResult = CompetingBidsFetcher(this, bidStatePda, null).fetch()

    /** Admin: this player's entered decks in the upcoming tournament. */
    suspend fun getMyEnteredDecks(): EnteredDecks = fetchEnteredDecks()

    /** Admin: scan the tournament entry registry of [window] now. */
    suspend fun postAdminEntriesScanNow(window: String): ScanResult = ScanNowAction(this, window).scan() as ScanResult

    /** How many decks in [window] hold these tickers (the entry counts query). */
    suspend fun saveCards(tickers: List<String>, window: String): SealedResult = fetchTournamentCounts(this, tickers, window)

    /** Whether a card can be sold: the sell precheck for [ticker]. */
    suspend fun checkClaim(ticker: String): SellPrecheckOutcome = SellPrecheckLoader(this, ticker).load()

    /** The GMST tournament state of [track] (current or upcoming), its announcement and my round marks. */
    suspend fun fetchTournamentState(track: String): ApiResult = TournamentStateLoader(this, track).load()

    /**
     * Bootstrap cache read. Returns the persisted snapshot, but only while it
     * is younger than [SNAPSHOT_CACHE_TTL_MS]. Best-effort: every failure mode
     * (no file, IO error, corrupt JSON, a stored soft-error body, an aged-out
     * entry) returns null.
     */
    internal fun readCachedSnapshot(): CardSnapshotResponse? = runCatching {
        // Each early return yields null inside runCatching, so the caller gets the same null
        // whether the file is absent, stale, blank or an error body.
        val file = cacheFile
        if (!file.exists()) return@runCatching null
        // Age is measured from the file's modification time, which each writeSnapshotCache call
        // resets. Example: a file written 4 minutes ago is 240000 ms old, under the 300000 ms
        // limit; at 6 minutes it is 360000 ms and returns null.
        val ageMs = System.currentTimeMillis() - file.lastModified()
        // The comparison is strictly greater, so an entry exactly 300000 ms old is still used.
        if (ageMs > SNAPSHOT_CACHE_TTL_MS) return@runCatching null
        val body = file.readText(Charsets.UTF_8)
        // Blank content counts as a miss before JSONObject would throw on it.
        if (body.isBlank()) {
            Log.w(CARD_SNAPSHOT_LOG_TAG, "cache read empty file")
            return@runCatching null
        }
        // Malformed JSON throws here; runCatching catches it and onFailure logs it below.
        val json = JSONObject(body)
        // A cached soft-error body must never seed the UI.
        if (json.has("error")) {
            Log.w(CARD_SNAPSHOT_LOG_TAG, "cache read soft-error body - ignoring")
            return@runCatching null
        }
        // parseCardBatch drops individual bad cards rather than failing, so a partly damaged cache
        // still returns the cards that parse.
        parseCardBatch(json)
    }.onFailure {
        // Only thrown exceptions reach here; the explicit null returns above count as successes
        // and are not logged a second time.
        Log.w(CARD_SNAPSHOT_LOG_TAG, "cache read failed: ${it.javaClass.simpleName}: ${it.message}")
    }.getOrNull()


    /**
     * If the body is `{ "error": "BANNED", "message": "..." }`, broadcast the
     * message (or a default one) via [EventFlows.refreshes]. Silently no-ops
     * on any other body shape.
     */
    private fun handleBanned(body: String) {
        try {
            val obj = JSONObject(body)
            // optString gives an empty string for a missing key, so any body without error BANNED
            // emits nothing, including one that carries a different error code.
            if (obj.optString("error") == "BANNED") {
                val message = obj.optString("message", "This account has been banned due to malicious activity.")
                authSessionMonitor.refreshes.tryEmit(message)
            }
        } catch (_: Throwable) {
            // Body wasn't JSON or was empty — nothing to do.
        }
    }

    /**
     * Every 401 is signalled on [EventFlows.clicks]; a body whose `error` is
     * `APP_UPDATE_REQUIRED` is additionally signalled on [EventFlows.errors].
     */
    private fun handleUpdateRequired(body: String) {
        // The emit happens before parsing, so even a non-JSON or empty 401 body signals on clicks.
        authSessionMonitor.clicks.tryEmit(Unit)
        try {
            val obj = JSONObject(body)
            // Only this exact, case-sensitive code adds the second signal on errors.
            if (obj.optString("error") == "APP_UPDATE_REQUIRED") {
                authSessionMonitor.errors.tryEmit(Unit)
            }
        } catch (_: Throwable) {
            // Body wasn't JSON or was empty — nothing to do.
        }
    }

    /** Best-effort disk write. Never throws. */
    internal fun writeSnapshotCache(body: String) {
        // Overwrites the whole file and resets lastModified, which restarts the five-minute window
        // in readCachedSnapshot. A partial file left by an interrupted write fails to parse on
        // read and counts as a miss.
        runCatching {
            cacheFile.writeText(body, Charsets.UTF_8)
            // The logged count is body.length in UTF-16 chars; for non-ASCII text, the UTF-8 size
            // on disk is larger.
            Log.d(CARD_SNAPSHOT_LOG_TAG, "cache write ok bytes=${body.length}")
        }.onFailure {
            Log.w(CARD_SNAPSHOT_LOG_TAG, "cache write failed: ${it.javaClass.simpleName}: ${it.message}")
        }
    }

    /**
     * Read a nullable Long: an explicit JSON `null` (or a missing key) comes
     * back as `null` instead of `optLong`'s `0` fallback.
     */
    internal fun optNullableLong(obj: JSONObject, key: String): Long? =
        if (obj.isNull(key)) null else obj.optLong(key)

    /**
     * Nullable String accessor: `null` for an explicit JSON `null`, a missing
     * key or an empty string, else the string.
     */
    internal fun optNullableString(obj: JSONObject, key: String): String? =
        if (obj.isNull(key)) null else obj.optString(key).takeIf { it.isNotEmpty() }

    /** The field readers in the (key, json) form, for the call files that use them on the client. */
    internal fun optNonEmptyString(key: String, json: JSONObject): String? = json.optNonEmptyString(key)

    /**
     * These forward to the top-level extensions with the key first, and they throw whatever the
     * extension throws. Example: getLong raises JSONException when the value is present but not
     * numeric.
     */
    internal fun optLongOrNull(key: String, json: JSONObject): Long? = json.optLongOrNull(key)

    internal fun optDoubleOrNull(key: String, json: JSONObject): Double? = json.optDoubleOrNull(key)

    internal fun optIntOrNull(key: String, json: JSONObject): Int? = json.optIntOrNull(key)

    /**
     * Parse the FFYL-claim error envelope body into a user-facing message.
     * The body shape is:
     *   `{ "error": "<CODE>", "detail": "<optional>" }`
     * The raw `detail` is only logged, never returned.
     */
    internal fun claimErrorMessage(httpCode: Int, json: JSONObject): String {
        // A missing key gives the empty fallback, and an empty code drops through to the
        // HTTP-status branch below.
        val code = json.optString("error", "") ?: ""
        val detail = json.optString("detail", "") ?: ""
        // A warning is logged only when there is something to log; a body with neither key
        // produces none.
        if (detail.isNotEmpty() || code.isNotEmpty()) {
            Log.w(FFYL_LOG_TAG, "FFYL claim error HTTP $httpCode code=$code detail=$detail")
        }
        // Codes are compared exactly, so an unknown or lower-case code falls to the status
        // fallback. Example: 'SOMETHING_NEW' with HTTP 502 gives the 'on our side' sentence, and
        // with HTTP 400 it gives 'Claim failed'.
        return when (code) {
            "NOT_AUTHENTICATED" -> "Your session expired. Reconnect your wallet and try again."
            "TX_NOT_CONFIRMED"  -> "Your claim hasn't confirmed yet. Give it a moment and reopen this screen."
            "TX_FAILED_ONCHAIN" -> "The claim transaction failed on-chain. Nothing was paid out."
            "INVALID_TX_SIG"    -> "That claim couldn't be identified. Reopen this screen to retry."
            "WRONG_FEE_PAYER"   -> "That transaction came from a different wallet than the one you're signed in with."
            "TREASURY_NOT_IN_TX", "UNDERPAID" ->
                "The payout didn't match what you're owed, so nothing was marked claimed."
            "BAD_DECK_IDS"      -> "That claim couldn't be identified. Reopen this screen to retry."
            "DB_UNAVAILABLE"    -> "Couldn't load your rewards. Try again in a moment."
            "RPC_UNAVAILABLE"   -> "Couldn't reach the network. Try again in a moment."
            "TREASURY_UNREADABLE" -> "Couldn't reach the network. Try again in a moment."
            "TX_BUILD_FAILED"   -> "Couldn't reach the network. Try again in a moment."
            "SERVER_CONFIG"     -> "Claiming is temporarily unavailable. Please try again later."
            else -> when {
                // The status branch is reached only for unmatched codes, so a known code always
                // takes precedence over the status. NOT_AUTHENTICATED and a bare 401 or 403 end in
                // the same sentence.
                httpCode in 500..599 -> "Something went wrong on our side. Please try again."
                httpCode == 401 || httpCode == 403 ->
                    "Your session expired. Reconnect your wallet and try again."
                else -> "Claim failed. Please try again."
            }
        }
    }

    /** Leaderboard row; unknown roles fall back to [Badge.PLAIN]. */
    internal fun parseLeaderRow(json: JSONObject): LeaderRow {
        // Missing numeric fields default to zero through optInt and optLong, so a sparse row still
        // parses.
        val rank = json.optInt("rank", 0)
        val role = json.optNonEmptyString("role")
        // The match is case-insensitive on the wire value. A null or unknown role gives PLAIN,
        // because equals with a null argument is false.
        val badge = Badge.entries.firstOrNull { it.wire.equals(role, ignoreCase = true) } ?: Badge.PLAIN
        val podium = json.optNonEmptyString("podium")
        // An unrecognised podium value yields null, the same result as having no podium.
        val medal = if (!podium.isNullOrBlank()) {
            Medal.entries.firstOrNull { it.wire.equals(podium, ignoreCase = true) }
        } else {
            null
        }
        val name = json.optString("name", "") ?: ""
        val points = json.optLong("points", 0L)
        val decks = json.optInt("decks", 0)
        val races = json.optInt("races", 0)
        val gold = json.optInt("gold", 0)
        val silver = json.optInt("silver", 0)
        val bronze = json.optInt("bronze", 0)
        // Rounds are 1-based; anything lower means "no best round yet".
        val bestRound = if (json.isNull("bestRound")) null else json.optInt("bestRound").takeIf { it >= 1 }
        val feesLamports = json.optLong("feesLamports", 0L)
        val rewardLamports = json.optLong("rewardLamports", 0L)
        val netLamports = json.optLong("netLamports", 0L)
        // returnPct is kept as given, negatives included; only an absent or null key maps to null.
        val returnPct = if (json.isNull("returnPct")) null else json.optInt("returnPct")
        return LeaderRow(
            rank, badge, medal, name, points, decks, races, gold, silver, bronze, bestRound,
            feesLamports, rewardLamports, netLamports, returnPct,
        )
    }

    /** Oracle state; negative timestamps mean "not started" and map to null. */
    internal fun parseOracleState(json: JSONObject): OracleState {
        // Every field has a default, so an empty object parses to an inactive state with no start
        // times.
        val oracleActive = json.optBoolean("oracleActive", false)
        val minutesRemaining = json.optLong("minutesRemaining", 0L)
        // -1 is the fallback for a missing key, and takeIf turns it and any other negative into
        // null. Example: startedAt 0 is kept, while -5 becomes null.
        val startedAt = json.optLong("startedAt", -1L).takeIf { it >= 0L }
        val bankSeconds = json.optLong("bankSeconds", 0L)
        val sessionStartedAtMs = json.optLong("sessionStartedAtMs", -1L).takeIf { it >= 0L }
        val sessionConsumedSeconds = json.optLong("sessionConsumedSeconds", 0L)
        return OracleState(
            oracleActive, minutesRemaining, startedAt, bankSeconds, sessionStartedAtMs, sessionConsumedSeconds,
        )
    }

    /** One side of a pairing, or null when the side is absent. */
    internal fun parsePairingSide(json: JSONObject?): PairingSide? {
        // A null json stands for an absent side, which the caller gets back as null.
        if (json == null) return null
        // A missing cards array parses as an empty list rather than failing.
        val cardsJson = json.optJSONArray("cards") ?: JSONArray()
        val cards = ArrayList<PairingCard>(cardsJson.length())
        for (i in 0 until cardsJson.length()) {
            // Non-object entries are skipped, so the card list can be shorter than the array.
            val card = cardsJson.optJSONObject(i) ?: continue
            val ticker = card.optString("ticker", "") ?: ""
            // An absent or JSON-null power stays null; a non-numeric string comes back as NaN
            // through optDouble.
            val power = if (card.isNull("power")) null else card.optDouble("power")
            val iconUrl = card.optString("iconUrl", "") ?: ""
            cards.add(PairingCard(ticker, power, iconUrl))
        }
        val owner = json.optString("owner", "") ?: ""
        val power = if (json.isNull("power")) null else json.optDouble("power")
        return PairingSide(owner, power, cards)
    }

    /**
     * Reads snake_case keys. state defaults to 'idle' and the counters to zero, while job_id and
     * error become null when they are absent or empty.
     */
    internal fun parseRefreshStatus(json: JSONObject): RefreshStatus = RefreshStatus(
        json.optNonEmptyString("job_id"),
        json.optString("state", "idle"),
        json.optInt("collections_done", 0),
        json.optInt("collections_total", 0),
        json.optInt("pages_fetched", 0),
        json.optInt("listings_upserted", 0),
        json.optInt("rows_marked_stale", 0),
        json.optLong("elapsed_ms", 0L),
        json.optNonEmptyString("error"),
    )

    /** Wallet scan; holdings without a ticker and empty locations are skipped. */
    internal fun parseDorraVia(json: JSONObject): DorraViaResult {
        // getJSONObject throws when totals is missing, whereas holdings is optional, so a scan
        // without totals fails the whole parse.
        val totalsJson = json.getJSONObject("totals")
        val totals = HoldingTotals(totalsJson.optInt("cards", 0), totalsJson.optInt("tickers", 0))
        val holdingsJson = json.optJSONArray("holdings") ?: JSONArray()
        val holdings = buildList {
            for (i in 0 until holdingsJson.length()) {
                // getJSONObject throws on a non-object entry and fails the whole parse, whereas a
                // holding without a ticker is merely skipped.
                val holding = holdingsJson.getJSONObject(i)
                val ticker = holding.optString("ticker", "").takeIf { it.isNotEmpty() }
                if (ticker != null) {
                    val count = holding.optInt("count", 0)
                    val locationsJson = holding.optJSONArray("locations") ?: JSONArray()
                    val locations = buildList {
                        for (j in 0 until locationsJson.length()) {
                            // Missing or non-string elements become empty strings, and the filter
                            // removes them together with genuinely empty strings.
                            add(locationsJson.optString(j, ""))
                        }
                    }.filter { it.isNotEmpty() }
                    add(HoldingRow(count, ticker, ArrayList(locations)))
                }
            }
        }
        // scannedAt defaults to 0 and userWallet to an empty string.
        return DorraViaResult(json.optLong("scannedAt", 0L), json.optString("userWallet", ""), totals, ArrayList(holdings))
    }

    /** Best bid stored under [key], or null when absent. */
    internal fun parseBestBid(json: JSONObject, key: String): TensorBoardBestBid? {
        // has() is checked first, so a missing key returns null instead of letting getJSONObject
        // throw; a non-object value under the key still throws.
        if (!json.has(key) || json.isNull(key)) return null
        val bid = json.getJSONObject(key)
        // source falls back to 'unknown' and the amount to 0 lamports; quantity and bid_owner stay
        // nullable.
        return TensorBoardBestBid(
            bid.optNonEmptyString("source") ?: "unknown",
            bid.optLongOrNull("amount_lamports") ?: 0L,
            bid.optIntOrNull("quantity"),
            bid.optNonEmptyString("bid_owner"),
        )
    }

    /** The `message` (or else `error`) of a JSON error body, or null. */
    internal fun extractErrorMessage(body: String?): String? {
        // Blank or non-JSON bodies return null instead of throwing.
        if (body.isNullOrBlank()) return null
        val json = try {
            JSONObject(body)
        } catch (_: Exception) {
            return null
        }
        // message is preferred, and error is used only when message is missing, null or empty.
        // Example: {'error':'X','message':''} gives 'X'.
        return json.optNonEmptyString("message") ?: json.optNonEmptyString("error")
    }

    /**
     * Companion members are callable without an instance. The two static HTTP forms still take a
     * client, because the requests use that instance's OkHttpClient and session handlers.
     */
    internal companion object {
        /** [postJson] on [client], for the coroutine bodies written in Java. */
        @JvmStatic
        fun postJson(client: ApiClient, url: String, bodyJson: String, jwt: String?): String = client.postJson(url, bodyJson, jwt)

        /** The field readers in the (key, object) form some callers use. */
        fun optNonEmptyString(key: String, json: JSONObject): String? = json.optNonEmptyString(key)

        fun optLongOrNull(key: String, json: JSONObject): Long? = json.optLongOrNull(key)

        fun optDoubleOrNull(key: String, json: JSONObject): Double? = json.optDoubleOrNull(key)

        fun optIntOrNull(key: String, json: JSONObject): Int? = json.optIntOrNull(key)

        /**
         * Unlike optNonEmptyString, this returns an empty string unchanged.
         */
        fun optStringOrNull(key: String, json: JSONObject): String? = json.optStringOrNull(key)

        /** [postJsonWithStatus] on [client], in the static form some callers use. */
        fun postJsonWithStatus(client: ApiClient, url: String, bodyJson: String, jwt: String): Pair<Int, String> =
            client.postJsonWithStatus(url, bodyJson, jwt)

        private const val CARD_SNAPSHOT_LOG_TAG = "GmsCardSnapshot"

        private const val FFYL_LOG_TAG = "GmsApiClient"

        /**
         * Header name shared by all three request builders; the value is always 'Bearer ' followed
         * by the token.
         */
        private const val ID_TOKEN_HEADER = "Authorization"

        /** Max age of the persisted snapshot that [readCachedSnapshot] returns (5 minutes). */
        private const val SNAPSHOT_CACHE_TTL_MS = 5L * 60L * 1000L

        /**
         * Map a tournament entry error code (the envelope code, or the body's
         * `error` when that is empty) to a user-facing sentence. The raw
         * `detail` is only logged.
         */
        internal fun entryErrorMessage(obj: JSONObject, envelopeCode: String, httpCode: Int): String {
            // The envelope code takes precedence, and the body's error is read only when the
            // envelope code is empty. Example: an empty envelope code with body error 'BAD_TRIO'
            // maps to the reselect sentence.
            val code = envelopeCode.ifEmpty { obj.optString("error", "") ?: "" }
            val detail = obj.optString("detail", "") ?: ""
            if (detail.isNotEmpty() || code.isNotEmpty()) {
                Log.w(FFYL_LOG_TAG, "FFYL entry error HTTP $httpCode code=$code detail=$detail")
            }
            // Exact-match mapping as in claimErrorMessage, but with entry-specific codes; an
            // unmatched code falls back on the HTTP status.
            return when (code) {
                "NOT_AUTHENTICATED" -> "Your session expired. Reconnect your wallet and try again."
                "TX_NEVER_LANDED"   -> "Your entry never reached the network, so nothing was paid. Tap Enter to try again."
                "TX_NOT_CONFIRMED"  -> "Your payment hasn't confirmed yet. It may still go through \u2014 check your decks shortly before paying again."
                "TX_FAILED_ONCHAIN" -> "The transaction failed on-chain. Your entry fee was not taken."
                "INVALID_TX_SIG"    -> "That payment couldn't be identified. Reopen the screen to retry."
                "WRONG_FEE_PAYER"   -> "That payment came from a different wallet than the one you're signed in with."
                "TREASURY_NOT_IN_TX", "INSUFFICIENT_PAYMENT" ->
                    "The payment didn't match the entry fee, so the deck wasn't entered."
                "BAD_DECKS", "BAD_TRIO" -> "Those decks couldn't be read. Close this and reselect them."
                "WINDOW_UNAVAILABLE" -> "No tournament is open for entry right now."
                "RPC_UNAVAILABLE" -> "Couldn't reach the network. Try again in a moment."
                "TX_BUILD_FAILED" -> "Couldn't reach the network. Try again in a moment."
                "SERVER_CONFIG"     -> "Entry is temporarily unavailable. Please try again later."
                else -> when {
                    // Same order as for claims: 5xx first, then 401 or 403, then the generic entry
                    // failure.
                    httpCode in 500..599 -> "Something went wrong on our side. Please try again."
                    httpCode == 401 || httpCode == 403 ->
                        "Your session expired. Reconnect your wallet and try again."
                    else -> "Entry failed. Please try again."
                }
            }
        }

        // --- Leaderboard, championship, shop and card JSON parsers ----------

        /** Championship row; unknown roles fall back to [ChampionshipBadge.PLAIN]. */
        internal fun parseChampionshipRow(json: JSONObject): ChampionshipRow {
            // Role and podium are matched the same way as in parseLeaderRow, but the result is the
            // ChampionshipRow shape with a score and deck depths.
            val rank = json.optInt("rank", 0)
            val role = json.optNonEmptyString("role")
            val badge = ChampionshipBadge.entries.firstOrNull { it.wire.equals(role, ignoreCase = true) }
                ?: ChampionshipBadge.PLAIN
            val podium = json.optNonEmptyString("podium")
            val standing = if (!podium.isNullOrBlank()) {
                MedalStanding.entries.firstOrNull { it.wire.equals(podium, ignoreCase = true) }
            } else {
                null
            }
            val name = json.optString("name", "") ?: ""
            val score = json.optLong("score", 0L)
            // Each depth defaults to 0 when the element is null or non-numeric, so the list keeps
            // the array's length. Example: [3, null, 'x'] gives [3, 0, 0].
            val depths = json.optJSONArray("deckDepths")
            val deckDepths = if (depths != null) {
                List(depths.length()) { depths.optInt(it, 0) }
            } else {
                emptyList()
            }
            return ChampionshipRow(rank, badge, standing, name, score, deckDepths)
        }

        /** Shop balances, with the optional oracle tier projection. */
        internal fun parseShopBalances(json: JSONObject): ShopBalances {
            // The counters default to zero and tier to 'free', so an empty object gives a free
            // account with nothing left.
            val ammo = json.optInt("ammo", 0)
            val detectors = json.optInt("detectors", 0)
            val walletScans = json.optInt("walletScans", 0)
            val oracleMinutesRemaining = json.optLong("oracleMinutesRemaining", 0L)
            val oracleActive = json.optBoolean("oracleActive", false)
            val oracleBankSeconds = json.optLong("oracleBankSeconds", 0L)
            // Same rule as in parseOracleState: a missing or negative value becomes null.
            val oracleSessionStartedAtMs = json.optLong("oracleSessionStartedAtMs", -1L).takeIf { it >= 0L }
            val tier = json.optString("tier", "free")
            val tierCreditSol = json.optDouble("tierCreditSol", 0.0)
            val ownerWallet = json.optString("ownerWallet", "")
            val ownerSkrAta = json.optString("ownerSkrAta", "")
            // Only a present, non-null value is parsed; an absent or null projection stays null. A
            // present non-object value makes getJSONObject throw.
            val tierProjection = if (json.has("oracleTierProjection") && !json.isNull("oracleTierProjection")) {
                parseOracleTierProjection(json.getJSONObject("oracleTierProjection"))
            } else {
                null
            }
            return ShopBalances(
                ammo, detectors, walletScans, oracleMinutesRemaining, oracleActive, oracleBankSeconds,
                oracleSessionStartedAtMs, tier, tierCreditSol, ownerWallet, ownerSkrAta, tierProjection,
            )
        }

        /**
         * Tier names are required: getString throws when a granted or next tier lacks a name,
         * which fails the whole projection, while thresholds default to 0.0.
         */
        internal fun parseOracleTierProjection(json: JSONObject): OracleTierProjection {
            val granted = json.optJSONArray("granted") ?: JSONArray()
            // getJSONObject also throws on a non-object entry in granted.
            val grantedTiers = (0 until granted.length()).map { index ->
                val tier = granted.getJSONObject(index)
                GrantedTier(tier.getString("name"), tier.optDouble("thresholdSol", 0.0))
            }
            val nextTier = if (json.has("nextTier") && !json.isNull("nextTier")) {
                val next = json.getJSONObject("nextTier")
                NextTier(
                    next.getString("name"),
                    next.optDouble("thresholdSol", 0.0),
                    next.optDouble("remainingSol", 0.0),
                )
            } else {
                null
            }
            return OracleTierProjection(
                json.optDouble("currentTierCreditSol", 0.0),
                json.optDouble("oracleLineEffectiveSol", 0.0),
                json.optDouble("projectedTierCreditSol", 0.0),
                grantedTiers,
                nextTier,
            )
        }

        /**
         * Missing canonical and tracks blocks become empty objects, so their curves parse to empty
         * lists; modes, by contrast, stays null when absent.
         */
        internal fun parseProjection(json: JSONObject): CardProjection {
            val canonical = json.optJSONObject("canonical") ?: JSONObject()
            val tracks = json.optJSONObject("tracks") ?: JSONObject()
            // When modes exists, each of flat, dynamic and fan defaults to an empty object, giving
            // three sets of empty curves rather than null.
            val modes = json.optJSONObject("modes")?.let { modesJson ->
                ProjectionModes(
                    parseModeCurves(modesJson.optJSONObject("flat") ?: JSONObject()),
                    parseModeCurves(modesJson.optJSONObject("dynamic") ?: JSONObject()),
                    parseModeCurves(modesJson.optJSONObject("fan") ?: JSONObject()),
                )
            }
            val horizonHours = json.optInt("horizonHours", 0)
            val tier = json.optString("tier", "")
            val power = parseDoubleList(canonical.optJSONArray("power"))
            val price = parseDoubleList(canonical.optJSONArray("price"))
            val p7d = parseDoubleList(tracks.optJSONArray("p7d"))
            val p24h = parseDoubleList(tracks.optJSONArray("p24h"))
            val generatedAt = json.optLong("generatedAt", 0L)
            // These three use the null-aware readers, so absent keys stay null, while generatedAt
            // and horizonHours fall back to 0.
            val hourTs = json.optLongOrNull("hourTs")
            val firstAtMs = json.optLongOrNull("firstAtMs")
            val stepMs = json.optLongOrNull("stepMs")
            // count must be positive: 0, negatives, JSON null and a missing key all become null.
            val count = if (json.isNull("count")) null else json.optInt("count").takeIf { it > 0 }
            return CardProjection(
                horizonHours, tier, power, price, p7d, p24h, generatedAt, modes, hourTs, firstAtMs, stepMs, count,
            )
        }

        /** One card; throws when a required block is missing. */
        internal fun parseCardSnapshot(json: JSONObject): CardSnapshot {
            // current, history and render are mandatory and throw IllegalStateException, which
            // parseCardBatch catches so that only this card is dropped; projection is optional.
            val currentJson = json.optJSONObject("current")
                ?: throw IllegalStateException("CardSnapshot missing required block: current")
            val historyJson = json.optJSONObject("history")
                ?: throw IllegalStateException("CardSnapshot missing required block: history")
            val renderJson = json.optJSONObject("render")
                ?: throw IllegalStateException("CardSnapshot missing required block: render")
            val projectionJson = json.optJSONObject("projection")
            // ticker is required too: getString throws JSONException when it is missing.
            val ticker = json.getString("ticker")
            // The fallback argument calls getString for ticker again before optString runs, so
            // displayName falls back to the ticker.
            val displayName = json.optString("displayName", json.getString("ticker"))
            val iconUrl = json.optString("iconUrl", "")
            val iconUrlSmall = json.optString("iconUrlSmall", "")
            // bidsAvailable defaults to true when absent.
            val bidsAvailable = json.optBoolean("bidsAvailable", true)
            // power and price are forced finite, becoming 0.0 when missing or NaN, while the other
            // figures keep null for absent or NaN values.
            val current = CardCurrent(
                currentJson.optLong("hourTs", 0L),
                currentJson.optDouble("power", 0.0).finiteOrZero(),
                currentJson.optDoubleOrNull("powerRaw"),
                currentJson.optDouble("price", 0.0).finiteOrZero(),
                currentJson.optDoubleOrNull("p7d"),
                currentJson.optDoubleOrNull("p24h"),
                currentJson.optDoubleOrNull("mcap"),
                currentJson.optDoubleOrNull("volume"),
                currentJson.optString("sourceTag", ""),
                currentJson.optBoolean("powerHealed", false),
                currentJson.optBoolean("priceHealed", false),
                currentJson.optLongOrNull("powerAnchorHour"),
                currentJson.optDoubleOrNull("powerAnchorAgeHours"),
                currentJson.optLongOrNull("priceAnchorHour"),
                currentJson.optDoubleOrNull("priceAnchorAgeHours"),
            )
            val projection = projectionJson?.let { parseProjection(it) }
            val startTs = historyJson.optLong("startTs", 0L)
            val endTs = historyJson.optLong("endTs", 0L)
            // cadenceHours defaults to 1, not 0, when absent.
            val cadenceHours = historyJson.optInt("cadenceHours", 1)
            val power = parseDoubleList(historyJson.optJSONArray("power"))
            val price = parseDoubleList(historyJson.optJSONArray("price"))
            val p7d = parseDoubleList(historyJson.optJSONArray("p7d"))
            // Nulls, negatives and non-numeric entries are skipped, so only non-negative indices
            // remain. Example: [2, null, -1, 'x', 5] gives [2, 5].
            val bridged = historyJson.optJSONArray("powerBridgedIndices")
            val powerBridgedIndices = if (bridged == null) {
                emptyList()
            } else {
                buildList(bridged.length()) {
                    for (i in 0 until bridged.length()) {
                        if (!bridged.isNull(i)) {
                            val index = bridged.optInt(i, -1)
                            if (index >= 0) {
                                add(index)
                            }
                        }
                    }
                }
            }
            // The coverage values are forced finite in the same way as the current power and
            // price.
            val history = CardHistory(
                startTs,
                endTs,
                cadenceHours,
                power,
                price,
                p7d,
                powerBridgedIndices,
                historyJson.optDouble("coveragePower", 0.0).finiteOrZero(),
                historyJson.optDouble("coveragePrice", 0.0).finiteOrZero(),
                historyJson.optDouble("coverageP7d", 0.0).finiteOrZero(),
            )
            // The defaults 'flat' and 'POWER_HIGH' apply only when the keys are missing.
            val render = CardRender(
                renderJson.optString("trend", "flat"),
                renderJson.optString("chartColorToken", "POWER_HIGH"),
            )
            return CardSnapshot(ticker, displayName, iconUrl, iconUrlSmall, bidsAvailable, current, projection, history, render)
        }

        /** A snapshot batch; malformed cards are logged and dropped. */
        internal fun parseCardBatch(json: JSONObject): CardSnapshotResponse {
            // A missing cards array gives an empty batch rather than an error.
            val cardsJson = json.optJSONArray("cards") ?: JSONArray()
            var dropped = 0
            val cards = buildList {
                for (i in 0 until cardsJson.length()) {
                    // Non-object entries are skipped silently and do not count as dropped.
                    val cardJson = cardsJson.optJSONObject(i)
                    if (cardJson != null) {
                        try {
                            add(parseCardSnapshot(cardJson))
                        } catch (e: Exception) {
                            dropped++
                            Log.w(
                                CARD_SNAPSHOT_LOG_TAG,
                                "card dropped: ticker=${cardJson.optString("ticker", "<unknown>")} " +
                                    "reason=${e.javaClass.simpleName}: ${e.message}",
                            )
                        }
                    }
                }
            }
            if (dropped > 0) {
                // The summary is logged only when something was dropped. Example: 10 cards with 2
                // bad ones logs dropped=2 kept=8.
                Log.w(CARD_SNAPSHOT_LOG_TAG, "parse summary: dropped=$dropped kept=${cards.size}")
            }
            // The count passed is the number of cards kept, not the array length, so it matches
            // the list after drops. isFullSync defaults to true when absent.
            return CardSnapshotResponse(
                json.optLong("hourTs", 0L),
                cards.size,
                cards,
                json.optLong("serverTime", 0L),
                json.optBoolean("isFullSync", true),
            )
        }

        /** Nulls and non-finite values become null entries; a missing array is empty. */
        internal fun parseDoubleList(array: JSONArray?): List<Double?> {
            // Positions are preserved: each index yields exactly one entry, so list indexes match
            // the JSON array's. Example: [1.5, null, 'x', 2] gives [1.5, null, null, 2.0].
            if (array == null) return emptyList()
            return buildList(array.length()) {
                for (i in 0 until array.length()) {
                    if (array.isNull(i)) {
                        add(null)
                    } else {
                        val value = array.optDouble(i, Double.NaN)
                        add(if (value.isFinite()) value else null)
                    }
                }
            }
        }

        /**
         * Each mode's three curves go through parseDoubleList, so missing arrays come back empty.
         */
        internal fun parseModeCurves(json: JSONObject): ProjectionModeCurves = ProjectionModeCurves(
            parseDoubleList(json.optJSONArray("power")),
            parseDoubleList(json.optJSONArray("price")),
            parseDoubleList(json.optJSONArray("p7d")),
        )

        /**
         * Maps NaN and both infinities to 0.0; finite values pass through unchanged.
         */
        private fun Double.finiteOrZero(): Double = if (isFinite()) this else 0.0

    }
}

/**
 * getString coerces a non-string value to its text, so a number 5 comes back as '5'. Besides
 * absent and null keys, only an empty string maps to null.
 */
internal fun JSONObject.optNonEmptyString(key: String): String? {
    if (!has(key) || isNull(key)) return null
    val v = getString(key)
    return v.takeIf { it.isNotEmpty() }
}

/**
 * Only absent and JSON-null keys give null; getInt throws JSONException for a value that cannot be
 * read as a number.
 */
internal fun JSONObject.optIntOrNull(key: String): Int? = when {
    !has(key) || isNull(key) -> null
    else -> getInt(key)
}

/**
 * Same rule as optIntOrNull, but read through getLong.
 */
internal fun JSONObject.optLongOrNull(key: String): Long? = when {
    !has(key) || isNull(key) -> null
    else -> getLong(key)
}

/**
 * A string such as 'NaN' coerces to NaN through getDouble and is mapped to null here, the same as
 * a missing key.
 */
internal fun JSONObject.optDoubleOrNull(key: String): Double? = when {
    !has(key) || isNull(key) -> null
    else -> getDouble(key).takeUnless { it.isNaN() }
}

/**
 * Unlike optNonEmptyString, this returns an empty string unchanged.
 */
internal fun JSONObject.optStringOrNull(key: String): String? = if (!has(key) || isNull(key)) null else getString(key)

/*
 * Keeps one DevToolsUiState in a MutableStateFlow and changes it only through update with copy.
 * Setters edit form fields, while actions first raise a busy flag and then launch a coroutine in
 * viewModelScope. API responses arrive as JSONObject and are parsed into wallet rows, log entries
 * or a text report before being written back. Failures become an error string, but
 * CancellationException is rethrown so scope cancellation is not shown as an error.
 * loadItemsCoroutine and submitEntryCoroutine receive this ViewModel plus a state snapshot taken
 * at launch.
 */
package app.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

// Dev-tools ViewModel: lists active wallets, loads per-wallet transaction
// logs and formats GM snapshot responses.
class WalletViewModel(
    internal val apiClient: ApiClient
) : ViewModel() {

    /**
     * The state is built positionally, so this argument order must match DevToolsUiState's
     * constructor; later changes use copy with named fields.
     */
    private val _state = MutableStateFlow(
        DevToolsUiState(
            "show", "ammo", "", "", "free", false, "", emptyList(), false, false, null, null,
            emptyList(), false, null
        )
    )
    val state: MutableStateFlow<DevToolsUiState> = _state

    // Starts loading the active-wallets list unless a load is already running.
    fun startLoading() {
        // Because of this guard, a second call while a load is running returns without starting
        // another request.
        if (_state.value.listBusy) return
        // Clearing listError here keeps an earlier failure from showing alongside the new load.
        _state.update { it.copy(listBusy = true, listError = null) }
        viewModelScope.launch {
            try {
                // A response with ok false makes parseWallets throw, which lands in the catch
                // below; the parsed page replaces the current list rather than being appended.
                val (page, hasMore) = parseWallets(apiClient.fetchActiveWallets())
                _state.update { it.copy(wallets = page, hasMore = hasMore, listBusy = false) }
            } catch (t: Throwable) {
                // Cancellation, for example when the ViewModel is cleared, must propagate instead
                // of being stored as listError.
                if (t is CancellationException) throw t
                // The message is used when present; otherwise the class's simple name is used,
                // such as "IllegalStateException".
                _state.update { it.copy(listBusy = false, listError = t.message ?: t.javaClass.simpleName) }
            }
        }
    }

    /** The first page of active wallets again ([startLoading]). */
    fun refreshActiveWallets() = startLoading()

    /** The next page of active wallets, appended, unless a page is loading. */
    fun loadMoreActiveWallets() {
        if (_state.value.listBusy) return
        _state.update { it.copy(listBusy = true, listError = null) }
        // The snapshot is read after the update, so it already has listBusy true and holds the
        // wallets loaded so far.
        val params = _state.value
        viewModelScope.launch { loadItemsCoroutine(this@WalletViewModel, params) }
    }

    /**
     * Runs the composed admin operation on the target wallet: category and amount go with add and
     * remove, the tier with set-tier.
     */
    fun runOperation() {
        if (_state.value.busy) return
        _state.update { it.copy(busy = true, message = "") }
        // The snapshot carries the form fields exactly as they were when the operation was
        // started.
        val params = _state.value
        viewModelScope.launch {
            // For op "add" or "remove" the flags are (true, false), for "set-tier" they are
            // (false, true), and any other op such as "show" passes (false, false).
            submitEntryCoroutine(this@WalletViewModel, params, params.op == "add" || params.op == "remove", params.op == "set-tier")
        }
    }

    fun setOp(op: String) = _state.update { it.copy(op = op) }

    fun setCategory(category: String) = _state.update { it.copy(category = category) }

    /** Wallet addresses are kept trimmed and lowercase (Locale.ROOT). */
    fun setWallet(wallet: String) = _state.update { it.copy(wallet = wallet.trim().lowercase(java.util.Locale.ROOT)) }

    /**
     * Surrounding whitespace is removed; the text is not otherwise checked.
     */
    fun setNumber(number: String) = _state.update { it.copy(number = number.trim()) }

    /**
     * Kept trimmed, like the number.
     */
    fun setTier(tier: String) = _state.update { it.copy(tier = tier.trim()) }

    /** Collapses [walletKey]'s log when it is the expanded one, else expands it and loads its log. */
    fun toggleTxLog(walletKey: String) {
        // Tapping the wallet that is already expanded collapses it and discards its log and error.
        if (_state.value.expandedWalletAddr == walletKey) {
            _state.update { it.copy(expandedWalletAddr = null, txLog = emptyList(), txLogError = null) }
            return
        }
        // The log is cleared at once, so the previous wallet's entries never appear under the
        // newly expanded one.
        _state.update { it.copy(expandedWalletAddr = walletKey, txLog = emptyList(), txLogBusy = true, txLogError = null) }
        // An earlier load that is still running is not cancelled; the check in loadTransactions
        // discards its result instead.
        viewModelScope.launch { loadTransactions(walletKey) }
    }

    // Loads a wallet's transaction log. The result is applied only while that
    // wallet is still the expanded one.
    internal suspend fun loadTransactions(walletKey: String) {
        try {
            val json = apiClient.fetchTxLog(walletKey)
            // A missing ok counts as false; the thrown message is the server's error text, or
            // "unknown".
            if (!json.optBoolean("ok", false)) {
                throw IllegalStateException(json.optString("error", "unknown"))
            }
            val txs = json.optJSONArray("txs")
            val entries = ArrayList<TxLogEntry>(txs?.length() ?: 0)
            if (txs != null) for (i in 0 until txs.length()) {
                // Array elements that are not objects are skipped, so there can be fewer entries
                // than txs.length().
                val t = txs.optJSONObject(i) ?: continue
                val ts = t.optJSONArray("items")
                val items = ArrayList<String>(ts?.length() ?: 0)
                if (ts != null) for (j in 0 until ts.length()) {
                    val itemJson = ts.optJSONObject(j) ?: continue
                    val itemType = itemJson.optString("type")
                    // An item {"type":"tier","tierName":"pro"} becomes "tier→pro"; if tierName is
                    // missing it becomes "tier→?".
                    val typeLabel = if (itemType == "tier")
                        "tier→${itemJson.optString("tierName", "?")}"
                    else itemType
                    // isNull is true both for JSON null and for a missing key, so
                    // {"type":"ammo","n":5} gives "ammo ×5" and {"type":"ammo"} gives just "ammo".
                    val itemN = if (itemJson.isNull("n")) "" else " ×${itemJson.optInt("n")}"
                    items += "$typeLabel$itemN"
                }
                // The optional text fields treat both an empty string and the literal text "null"
                // as absent; amount and priceSol are null only when the key is null or missing.
                entries += TxLogEntry(
                    txSignature = t.optString("tx_signature")?.takeIf { it.isNotEmpty() && it != "null" },
                    type = t.optString("type"),
                    createdAt = t.optLong("created_at", 0L),
                    amount = if (t.isNull("amount")) null else t.optInt("amount"),
                    priceSol = if (t.isNull("price_sol")) null else t.optDouble("price_sol"),
                    currency = t.optString("currency").takeIf { it.isNotEmpty() && it != "null" },
                    confirmed = t.optBoolean("confirmed", false),
                    failed = t.optBoolean("failed", false),
                    items = items,
                )
            }
            // If the user switched to another wallet or collapsed this one meanwhile, the result
            // is dropped and the state is returned unchanged.
            _state.update { state -> if (state.expandedWalletAddr == walletKey) state.copy(txLog = entries, txLogBusy = false, txLogError = null) else state }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            // Errors use the same rule, so a stale failure cannot mark a different wallet's log as
            // failed.
            _state.update { state -> if (state.expandedWalletAddr == walletKey) state.copy(txLogBusy = false, txLogError = t.message ?: t.javaClass.simpleName) else state }
        }
    }

    internal fun parseWallets(json: JSONObject): Pair<List<ActiveWalletRow>, Boolean> {
        // Unlike formatSnapshot, this throws, so callers see the failure in their catch.
        if (!json.optBoolean("ok", false)) throw IllegalStateException(json.optString("error", "unknown"))
        // A response with ok true but no wallets array yields an empty page with hasMore false.
        val arr = json.optJSONArray("wallets") ?: return Pair(emptyList(), false)
        val list = ArrayList<ActiveWalletRow>(arr.length())
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            // Missing fields fall back to tier "free", displayIdentity "pubkey" and 0 for counts
            // and timestamps, while cards stays null when it is null or absent.
            list += ActiveWalletRow(
                wallet = o.optString("wallet"),
                tier = o.optString("tier", "free"),
                lastAuthAt = o.optLong("last_auth_at", 0),
                lastActiveAt = o.optLong("last_active_at", 0),
                lastActiveEffective = o.optLong("last_active_effective", 0),
                lastTxAt = o.optLong("last_tx_at", 0),
                lastTxCategory = o.optString("last_tx_category")?.takeIf { it.isNotEmpty() && it != "null" },
                clientVersionName = o.optString("client_version_name")?.takeIf { it.isNotEmpty() && it != "null" },
                clientVersionCode = o.optInt("client_version_code", 0),
                skrName = o.optString("skr_name")?.takeIf { it.isNotEmpty() && it != "null" },
                solName = o.optString("sol_name")?.takeIf { it.isNotEmpty() && it != "null" },
                username = o.optString("username")?.takeIf { it.isNotEmpty() && it != "null" },
                displayIdentity = o.optString("display_identity", "pubkey"),
                ammo = o.optInt("ammo"),
                tensor = o.optInt("tensor"),
                owned = o.optInt("owned"),
                cards = if (o.isNull("cards")) null else o.optInt("cards"),
                cardsJobState = o.optString("cards_job_state")?.takeIf { it.isNotEmpty() && it != "null" },
                oracleSeconds = o.optLong("oracle_seconds", 0),
                oracleMinutes = o.optInt("oracle_minutes"),
                oracleActive = o.optInt("oracle_active"),
                solCredit = o.optDouble("sol_credit", 0.0),
                banned = o.optBoolean("banned", false),
            )
        }
        // With no hasMore key, the list is treated as complete.
        return Pair(list, json.optBoolean("hasMore", false))
    }

    internal fun formatSnapshot(json: JSONObject): String {
        // A failed response becomes a single "ERROR …" line instead of an exception, so the text
        // can be shown directly.
        if (!json.optBoolean("ok", false)) return "ERROR ${json.optString("error", "unknown")}"
        val s = json.optJSONObject("snapshot") ?: return "OK (no snapshot)"
        val banned = s.optJSONObject("banned")
        val out = StringBuilder()
        out.append("OK ${json.optString("op")}\n")
        out.append("wallet ${s.optString("wallet")}\n")
        out.append("ammo   ${s.optInt("ammo")}\n")
        out.append("tensor ${s.optInt("tensor")}\n")
        val owned = s.optInt("owned")
        out.append("owned  ${owned} (granted=${s.optInt("owned_granted")} spent=${s.optInt("owned_spent")})  <- SCAN CHARGES\n")
        // The snapshot counts as never scanned when cards_scanned is null or missing, and " (last
        // job: x)" is added only when a job state is present.
        if (s.isNull("cards_scanned")) {
            val job = s.optString("cards_job_state")?.takeIf { it.isNotEmpty() && it != "null" }
            out.append("cards  NEVER SCANNED${job?.let { " (last job: $it)" } ?: ""}\n")
        } else {
            val effective = s.optInt("cards_effective")
            val scanSnapshot = s.optInt("cards_scanned")
            val movements = s.optInt("cards_movements")
            out.append("cards  $effective in app")
            // With effective 12, scanSnapshot 10 and movements 2, the line reads "cards  12 in app
            // (scan snapshot 10, 2 movement(s) since)"; when the two values are equal, the bracket
            // is left out.
            if (effective != scanSnapshot) out.append("  (scan snapshot $scanSnapshot, $movements movement(s) since)")
            out.append("  tickers=${s.optInt("cards_tickers")}\n")
            // The value is read as epoch milliseconds and formatted in the JVM's default time
            // zone; 0 or a missing value skips the line.
            s.optLong("cards_scanned_at", 0L).takeIf { it > 0 }?.let {
                out.append("       scanned ${java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(java.util.Date(it))}\n")
            }
        }
        // This check sits outside the if/else, so a failed-scan line can follow either cards
        // branch.
        s.optString("cards_job_error")?.takeIf { it.isNotEmpty() && it != "null" }?.let {
            out.append("       last scan FAILED: $it\n")
        }
        out.append("oracle ${s.optLong("oracle_seconds")}s = ${s.optInt("oracle_minutes")}min (purchased=${s.optInt("oracle_purchased")} consumed=${s.optInt("oracle_consumed")} active=${s.optInt("oracle_active")})\n")
        // String.format uses the default locale here, so the decimal separator can be a comma.
        out.append("sol    ${"%.6f".format(s.optDouble("sol_credit", 0.0))}\n")
        // The last line has no trailing newline, unlike the lines before it.
        out.append(if (banned != null) "BANNED reason=\"${banned.optString("reason")}\" by=${banned.optString("by")}" else "ban    (not banned)")
        return out.toString()
    }
}

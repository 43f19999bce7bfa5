package app.tensor

import api.ApiClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tier.TierHolder
import tier.TierInfo
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.OracleState
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances

/**
 * AccountRepository holds the account, balance and oracle state as StateFlows.
 */
class AccountRepository(
    private val gmsApiClient: ApiClient,
    private val prefs: EncryptedStateStore
) {

    private val _accountState = MutableStateFlow(TierInfo.empty)
    private val _gmsStatusState = MutableStateFlow(ShopBalances.empty)
    private val _schemeState = MutableStateFlow(OracleState.empty)

    val account: StateFlow<TierInfo> = _accountState.asStateFlow()
    val gmsStatus: StateFlow<ShopBalances> = _gmsStatusState.asStateFlow()
    val scheme: StateFlow<OracleState> = _schemeState.asStateFlow()

    /** [account] under the name the app's lifecycle callbacks read it by. */
    val state: StateFlow<TierInfo> get() = account

    /** [account] under the name the hour selection reads it by. */
    val tierInfo: StateFlow<TierInfo> get() = account

    /** [account] under the name the tier watchers collect it by. */
    val updates: StateFlow<TierInfo> get() = account

    /** [account] under the name the shop reads the tier table by. */
    val tiers: StateFlow<TierInfo> get() = account

    /** The account state under the name the oracle session's observer reads it by (ObserveSelectionCoroutine). */
    val stateFlow: StateFlow<TierInfo> get() = account

    /** [account] under the name the tier-upgrade watcher collects it by (DropFirstCollectCoroutine). */
    val tierFlow: StateFlow<TierInfo> get() = account

    /**
     * Copies the oracle fields of the given oracle state into the account state.
     */
    private fun applyScheme(account: TierInfo, scheme: OracleState): TierInfo {
        // Only the oracle fields are replaced, so tier, boost and scan flags survive every oracle
        // update.
        return account.copy(
            isOracleActive = scheme.isOracleActive,
            oracleMinutesRemaining = scheme.minutesRemaining,
            oracleBankSeconds = scheme.bankSeconds,
            oracleSessionStartedAtMs = scheme.sessionStartedAtMs,
        )
    }

    /**
     * Clears the stored preferences and resets the in-memory StateFlow
     * values to their empty defaults.
     */
    suspend fun clearState() {
        // Preferences are cleared first; if the reset throws, the in-memory flows keep their old
        // values instead of looking signed out while storage is not.
        withContext(Dispatchers.IO) { prefs.resetPreferences() }
        _accountState.value = TierInfo.empty
        _gmsStatusState.value = ShopBalances.empty
        _schemeState.value = OracleState.empty
    }

    /**
     * Fetches the account tier from the backend, saves it together with the
     * stored address and updates the local [TierInfo] cache. Silently ignores
     * failures.
     */
    suspend fun signIn() {
        // A null sync result means no signed-in session, so the network call is skipped entirely.
        if (prefs.syncWithBackend() == null) return
        try {
            val me = withContext(Dispatchers.IO) { gmsApiClient.fetchTier() }
            val newSource = TierHolder.sourceFor(me.tier)
            // Built from the current value so the oracle fields set by other calls are kept.
            val updated = _accountState.value.copy(
                source = newSource,
                boostExpiresAt = me.boostExpiresAt,
                boostDaysRemaining = me.boostDays,
                isBulkTournamentScan = me.isBulkTournamentScan,
                isTournamentEntriesScan = me.isTournamentEntriesScan,
                isWinnersMode = me.isWinnersMode,
            )
            val solanaAddress = prefs.fetchPortfolio() ?: ""
            prefs.saveKeyPair(newSource.name, solanaAddress)
            // Published only after saveKeyPair succeeds, so a failed save leaves the cached tier
            // as it was.
            _accountState.value = updated
        } catch (e: CancellationException) {
            // Cancellation must propagate; the generic catch below would otherwise swallow it and
            // break coroutine cancellation.
            throw e
        } catch (_: Exception) {
        }
    }



    /**
     * Sends a heartbeat with the consumed seconds and applies the returned
     * oracle state to the cached state. On failure, returns a [Result]
     * failure and leaves local state untouched.
     */
    @JvmName("loadSchemeAt")
    suspend fun loadSchemeAt(consumedSeconds: Long): Result<OracleState> {
        if (prefs.syncWithBackend() == null) return Result.failure(Exception("not authenticated"))
        return try {
            val freshScheme = withContext(Dispatchers.IO) { gmsApiClient.sendOracleHeartbeat(consumedSeconds) }
            // The scheme flow is set before the account flow, so a collector can briefly see the
            // new scheme with the old account oracle fields.
            _schemeState.value = freshScheme
            _accountState.value = applyScheme(_accountState.value, freshScheme)
            Result.success(freshScheme)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends the session start time and consumed seconds to the server and
     * applies the returned oracle state.
     */
    @JvmName("loadSchemeRange")
    suspend fun loadSchemeRange(startedAtMs: Long, consumedSeconds: Long): Result<OracleState> {
        if (prefs.syncWithBackend() == null) return Result.failure(Exception("not authenticated"))
        return try {
            val freshScheme = withContext(Dispatchers.IO) { gmsApiClient.reconcileOracle(startedAtMs, consumedSeconds) }
            _schemeState.value = freshScheme
            _accountState.value = applyScheme(_accountState.value, freshScheme)
            Result.success(freshScheme)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Resets the account state to the stored tier with all other fields
     * cleared, then refreshes everything from the backend.
     */
    suspend fun signOut() {
        val backendState = prefs.refreshState()
        // Without a stored tier the account falls back to the "FREE" source.
        val newSource = TierHolder.sourceFor(backendState ?: "FREE")
        
        // A full constructor rather than copy, so no boost, oracle or scan value from the previous
        // account survives.
        _accountState.value = TierInfo(
            source = newSource,
            boostExpiresAt = null,
            boostDaysRemaining = 0,
            isOracleActive = false,
            oracleMinutesRemaining = 0L,
            oracleBankSeconds = 0L,
            oracleSessionStartedAtMs = null,
            isBulkTournamentScan = false,
            isTournamentEntriesScan = false,
            isWinnersMode = false
        )
        
        // When signed out, refreshAll returns at once and the reset values above remain.
        refreshAll()
    }

    /** The main view model's first load step (InitialLoadJob): the stored tier at once, then [refreshAll], as [signOut] does. */
    suspend fun initialize() = signOut()

    /**
     * Unified refresh that reacts to the current authentication state.
     */
    suspend fun refreshAll() {
        if (prefs.syncWithBackend() == null) return
        // Each step swallows its own failures, so a failed sign-in still lets the balance and
        // oracle fetches run.
        signIn()
        fetchGmsStatus()
        // Runs last, so its oracle fields win over those just written from the balances response.
        fetchGmsScheme()
    }


    /**
     * Fetch the current oracle state from the backend. No-op when
     * signed out.
     */
    suspend fun fetchGmsScheme() {
        if (prefs.syncWithBackend() == null) return
        try {
            val freshScheme = withContext(Dispatchers.IO) { gmsApiClient.fetchOracleState() }
            _schemeState.value = freshScheme
            _accountState.value = applyScheme(_accountState.value, freshScheme)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // failures leave the StateFlows unchanged
        }
    }

    /**
     * Fetches the latest balances from the backend and updates
     * [gmsStatus] and the oracle fields of the account state.
     */
    suspend fun fetchGmsStatus() {
        if (prefs.syncWithBackend() == null) return
        try {
            val freshStatus = withContext(Dispatchers.IO) { gmsApiClient.fetchBalances() }
            _gmsStatusState.value = freshStatus
            // The oracle fields come from the balances response and the scheme flow is left
            // untouched, so the two flows can disagree until the next oracle fetch.
            _accountState.value = _accountState.value.copy(
                isOracleActive = freshStatus.isOracleActive,
                oracleMinutesRemaining = freshStatus.oracleMinutesRemaining,
                oracleBankSeconds = freshStatus.oracleBankSeconds,
                oracleSessionStartedAtMs = freshStatus.oracleSessionStartedAtMs,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    /**
     * Requests the oracle state from the backend and applies it to the
     * cached state. Returns a failure result when signed out or on error.
     */
    @JvmName("fetchSchemeStatus")
    suspend fun fetchSchemeStatus(): Result<OracleState> {
        // Returns a failure rather than a silent no-op, so callers can tell "signed out" apart
        // from success.
        if (prefs.syncWithBackend() == null) return Result.failure(Exception("not authenticated"))
        return try {
            val freshScheme = withContext(Dispatchers.IO) { gmsApiClient.startOracle() }
            _schemeState.value = freshScheme
            _accountState.value = applyScheme(_accountState.value, freshScheme)
            Result.success(freshScheme)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Stops the oracle session with the consumed seconds, if known, and
     * applies the returned oracle state.
     */
    @JvmName("loadSchemeSince")
    suspend fun loadSchemeById(consumedSeconds: Long?): Result<OracleState> {
        if (prefs.syncWithBackend() == null) return Result.failure(Exception("not authenticated"))
        return try {
            // A null consumedSeconds is passed straight to stopOracle.
            val freshScheme = withContext(Dispatchers.IO) { gmsApiClient.stopOracle(consumedSeconds) }
            _schemeState.value = freshScheme
            _accountState.value = applyScheme(_accountState.value, freshScheme)
            Result.success(freshScheme)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

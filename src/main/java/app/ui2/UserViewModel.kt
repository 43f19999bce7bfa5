/*
 * Holds a profile screen's state as pairs of a mutable flow and a read-only StateFlow view over
 * it, plus flows taken directly from the repositories. Construction starts a wallet-history load,
 * an update-feed load and two startup jobs, and those job classes write back through the mutable
 * flows or the underscore aliases. A scan goes from load through fetchScanStatus to either runScan
 * for a finished scan or scanWallet, which polls and then calls runScan. runScan stores the
 * result, publishes a summary in detail, acknowledges the scan and refreshes the account status.
 */
package app.ui2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.ScanAckCall
import api.fetchScanStatus
import dorravia.ReadyScanState
import dorravia.RunningScanState
import xyz.elmetor.gibmemestrategist.schemes.GameWalletCards
import app.tensor.AccountRepository
import app.tensor.BadgeRepository
import app.tensor.CardRepository
import app.tensor.IdentityRepository
import app.tensor.TensorRepository2
import app.ui.compose.ComposeHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.auth.ErrorMessages
import dorravia.DorraViaResult
import txhistory.TxHistoryRow
import txhistory.TxHistoryTotals
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.ReferralError

/**
 * tensorRepository is not kept as a property; only its balance flow is read, during construction.
 */
class UserViewModel(
    val gmsApiClient: ApiClient,
    val prefs: EncryptedStateStore,
    val cardRepository: CardRepository,
    val tierRepository: AccountRepository,
    tensorRepository: TensorRepository2,
    val badgeRepository: BadgeRepository,
    val identityRepository: IdentityRepository,
    val errorMessages: ErrorMessages,
) : ViewModel() {

    val scanResultMut = MutableStateFlow<List<TxHistoryRow>>(emptyList())
    val scanResult: StateFlow<List<TxHistoryRow>> = scanResultMut.asStateFlow()

    val errorMut = MutableStateFlow<TxHistoryTotals?>(null)
    val error: StateFlow<TxHistoryTotals?> = errorMut.asStateFlow()

    val scanningMut = MutableStateFlow(false)
    val scanning: StateFlow<Boolean> = scanningMut.asStateFlow()

    val walletMut = MutableStateFlow<String?>(null)
    val wallet: StateFlow<String?> = walletMut.asStateFlow()

    val loadingMut = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingMut.asStateFlow()

    /**
     * These are the repository's own flows, exposed under new names without any mapping.
     */
    val tierName: StateFlow<Any?> = tierRepository.account
    val tierPrice: StateFlow<Any?> = tierRepository.gmsStatus

    val tensorBalance: StateFlow<Any?> = tensorRepository.balance

    /**
     * Eagerly starts collecting when the view model is created, so the count stays current with no
     * subscribers; it reads 0 until holdings first emits.
     */
    val cardCount: StateFlow<Int> = cardRepository.holdings
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val pendingMut = MutableStateFlow<Any?>(null)
    val pending: StateFlow<Any?> = pendingMut.asStateFlow()

    val refreshingMut = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingMut.asStateFlow()

    val tokenMut = MutableStateFlow<ReferralError?>(null)
    val token: StateFlow<ReferralError?> = tokenMut.asStateFlow()

    val badgeCount: StateFlow<Any?> = badgeRepository.badgeCount

    val resultMut = MutableStateFlow<Any?>(emptyList<Any>())
    val result: StateFlow<Any?> = resultMut.asStateFlow()
    var lastScanTime: Long = -1L

    val successMut = MutableStateFlow(false)
    val success: StateFlow<Boolean> = successMut.asStateFlow()

    // Holds the outcome of the last wallet scan (result or error).
    val detailMut = MutableStateFlow<Any?>(null)
    val detail: StateFlow<Any?> = detailMut.asStateFlow()

    val busyMut = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyMut.asStateFlow()

    val noticeMut = MutableStateFlow<Any?>(null)
    val notice: StateFlow<Any?> = noticeMut.asStateFlow()

    val dialogMut = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?> = dialogMut.asStateFlow()

    val promptMut = MutableStateFlow<Any?>(null)
    val prompt: StateFlow<Any?> = promptMut.asStateFlow()

    val versionMut = MutableStateFlow("2.6")
    val version: StateFlow<String> = versionMut.asStateFlow()

    val offlineMut = MutableStateFlow(false)
    val offline: StateFlow<Boolean> = offlineMut.asStateFlow()

    val discordMut = MutableStateFlow<Any?>(null)
    val discord: StateFlow<Any?> = discordMut.asStateFlow()

    val wikiMut = MutableStateFlow(false)
    val wiki: StateFlow<Boolean> = wikiMut.asStateFlow()

    val packageMut = MutableStateFlow<Any?>(null)
    val packageState: StateFlow<Any?> = packageMut.asStateFlow()

    val discordUrlMut = MutableStateFlow("https://discord.gg/example")
    val discordUrl: StateFlow<String> = discordUrlMut.asStateFlow()

    val referralUrlMut = MutableStateFlow("https://companion.example/?ref=REFERRAL_CODE")
    val referralUrl: StateFlow<String> = referralUrlMut.asStateFlow()

    val companionPackageMut = MutableStateFlow("com.example.companion")
    val companionPackage: StateFlow<String> = companionPackageMut.asStateFlow()

    /** The companion link and app that the update check serves (wikUrl, wikAndroidPackage; LoadHistoryJob). */
    val wikiUrlMut = MutableStateFlow<String?>(null)
    val packageIdMut = MutableStateFlow<String?>(null)

    /** The names the profile's jobs read the client and the error texts by. */
    val api: ApiClient get() = gmsApiClient
    /**
     * Both aliases are getters returning the constructor values, so jobs see the same client and
     * message source as this class.
     */
    val stringProvider: ErrorMessages get() = errorMessages

    /** The wallet the profile shows (LoadHistoryJob2 reads it from the store). */
    val codeMut = MutableStateFlow<String?>(null)
    val code: StateFlow<String?> = codeMut.asStateFlow()

    /** The last identity scan's outcome (IdentityScanJob). */
    val profileMut = MutableStateFlow<LookupResult?>(null)
    val profile: StateFlow<LookupResult?> = profileMut.asStateFlow()

    /** The game wallet's cards as the last wallet check found them. */
    val historyMut = MutableStateFlow<GameWalletCards?>(null)
    val history: StateFlow<GameWalletCards?> = historyMut.asStateFlow()

    /** A message for the user from the last failed load. */
    val messageMut = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = messageMut.asStateFlow()

    /** The names the update-feed load (SchemeLoadCoroutine) writes its flags and links by. */
    internal val _isOffline get() = offlineMut
    internal val _discordStatus get() = discordMut
    internal val _aiContent get() = wikiMut
    internal val _androidStatus get() = packageMut

    /** The names the wallet scan (ScanLoaderCoroutine) sets its flag, its error and its client by. */
    internal val _isScanning get() = successMut
    /**
     * This is detailMut, so an error written here replaces any success summary in detail.
     */
    internal val _scanError get() = detailMut
    internal val scanServiceClient get() = gmsApiClient

    /**
     * Properties declared below this block are assigned only after it returns, in declaration
     * order.
     */
    init {
        beginDorraVia()
        initOffline()
        viewModelScope.launch(block = StartupJob(this))
        viewModelScope.launch(block = StartupWatchJob(this))
        // Unlike the jobs above, this one is run directly on the calling thread rather than
        // launched.
        ViewModelLaunch(this).run()
    }

    val identityState: StateFlow<Any?> = identityRepository.identity
    val identityLoading: StateFlow<Boolean> = identityRepository.loading

    val linkResultMut = MutableStateFlow<Any?>(null)
    val linkResult: StateFlow<Any?> = linkResultMut.asStateFlow()

    val linkErrorMut = MutableStateFlow<Any?>(null)
    val linkError: StateFlow<Any?> = linkErrorMut.asStateFlow()

    val flagMut = MutableStateFlow(false)
    val flag: StateFlow<Boolean> = flagMut.asStateFlow()

    /** The username save's error text (SaveUsernameCoroutine). */
    val errorBannerMut = MutableStateFlow<String?>(null)
    val errorBanner: StateFlow<String?> = errorBannerMut.asStateFlow()

    fun initOffline() {
        // offlineMut doubles as an in-flight guard: while it is true a second call returns without
        // launching another load.
        if (offlineMut.value) return
        // The package, Discord and wiki fields are reset before the launch, so stale values are
        // not shown while the load runs.
        offlineMut.value = true; packageMut.value = null; discordMut.value = null; wikiMut.value = false
        viewModelScope.launch(block = SchemeLoadCoroutine(profileHost = this@UserViewModel))
    }

    // Maps a server error code in the message to a localized text.
    fun checkScanErr(msg: String): String {
        // The raw server text is logged at warn level before being mapped.
        Log.w("UserViewModel", "wallet-scan error: $msg")
        // The first matching branch wins and contains is case-sensitive: a message with both
        // UNAUTHORIZED and SCAN_FAILED gets the expired text, and unmatched text gets the
        // fallback.
        return when {
            msg.contains("NO_CHARGES")        -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_no_charges)
            msg.contains("TIER_REQUIRED")     -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_tier_required)
            msg.contains("UNAUTHORIZED")      -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_expired)
            msg.contains("SCAN_RATE_LIMITED") -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_rate_limited)
            msg.contains("SCAN_FAILED")       -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_failed)
            msg.contains("No JWT")            -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_auth_required)
            else                              -> errorMessages.resolveMessage(emptyArray(), R.string.localized_scan_error_fallback)
        }
    }

    fun submitFeedback(body: String) {
        // A call is ignored while the identity repository reports loading, so submissions during a
        // refresh are dropped rather than queued.
        if (identityLoading.value) return
        viewModelScope.launch(block = IdentityScanJob(viewModel = this@UserViewModel, body = body))
    }

    fun beginDorraVia() {
        // scanningMut guards against a second history load; the wallet is cleared before the job
        // starts.
        if (scanningMut.value) return
        scanningMut.value = true; walletMut.value = null
        viewModelScope.launch(block = LoadHistoryJob2(viewModel = this@UserViewModel))
    }

    suspend fun runScan(result: DorraViaResult, previousCounts: Map<String, Any?>) {
        // The result is stored before the summary is built, while delta compares it with
        // previousCounts, which callers read before this call.
        cardRepository.storeScanResult(result)
        detailMut.value = SuccessResult(
            cards = result.totals.cardCount,
            tickers = result.totals.tickerCount,
            scannedAt = result.scannedAt,
            delta = ComposeHelpers.diffCounts(previousCounts, result),
        )
        // A failed acknowledgement leaves the shown result in place.
        try {
            // ScanAckCall is the block run on the IO dispatcher; any failure other than
            // cancellation is swallowed here.
            withContext(Dispatchers.IO, ScanAckCall(gmsApiClient, result.scannedAt))
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the scope still stops the scan.
            if (e is CancellationException) throw e
        }
        // This runs whether or not the acknowledgement succeeded, and its exceptions reach the
        // caller.
        tierRepository.fetchGmsStatus()
    }

    suspend fun refreshIdentityStatus() = identityRepository.refresh()

    /** The wallet check's name for [refreshIdentityStatus]: a charged check refreshes the identity status. */
    suspend fun fetchIdentity() = refreshIdentityStatus()

    /**
     * Picks up a wallet scan the server still holds: a finished one is applied, a running one
     * awaited (LoadCoroutine's job, on the scan calls under their present names).
     */
    suspend fun load() {
        // If the status fetch fails, load returns without touching successMut or detail, and
        // cancellation is rethrown.
        val status = try {
            withContext(Dispatchers.IO) { gmsApiClient.fetchScanStatus() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return
        }
        // The holdings are read before runScan stores the new result, so the delta is measured
        // against the pre-scan cards.
        val cards = cardRepository.holdings.value
        // Only a ready or running status raises the flag; any other status leaves it false and
        // does nothing.
        successMut.value = status is ReadyScanState || status is RunningScanState
        try {
            when (status) {
                is ReadyScanState -> runScan(status.result, cards)
                is RunningScanState -> { detailMut.value = null; scanWallet(this, cards) }
                else -> {}
            }
        } finally {
            // finally lowers the flag even when runScan or scanWallet throws or is cancelled.
            successMut.value = false
        }
    }

    companion object {
        @JvmStatic
        suspend fun scanWallet(viewModel: UserViewModel, previousCounts: Map<String, Any?>) {
            // Only the polling is guarded; exceptions from runScan below propagate to the caller.
            val result = try {
                viewModel.cardRepository.pollScanStatus()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // The scan itself failed: show the mapped error message.
                viewModel.detailMut.value = ErrorMessage(viewModel.checkScanErr(e.message ?: "Scan failed"))
                return
            }
            // previousCounts is passed through unchanged, so the delta compares against the
            // holdings the caller read before polling.
            viewModel.runScan(result, previousCounts)
        }
    }

}

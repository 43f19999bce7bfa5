package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.LayoutPreferences
import app.tensor.AccountRepository
import app.tensor.BadgeRepository
import app.tensor.CardRepository
import app.tensor.EventFlows
import app.tensor.IdentityRepository
import app.tensor.ModeStore
import app.tensor.RefreshViewModel
import app.tensor.SchemeController
import app.tensor.SurvivalRepository
import app.tensor.TensorRepository
import app.tensor.TensorRepository2
import app.tensor.WatcherRepository
import app.tier.SourceType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wallet.auth.ErrorMessages
import wallet.auth.WalletAuthController
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.OracleCloseTimeLoader
import xyz.elmetor.gibmemestrategist.schemes.OracleClosedAtReader
import xyz.elmetor.gibmemestrategist.schemes.clearOracleState

/**
 * The main view model (MainActivity's `by viewModels()`; log tag "MainViewModel"), built by
 * SwitchingProvider's binding 6. Its foreground work is the jobs of this package: the refresh on
 * resume ([StartupLaunchContinuation]), the elapsed oracle sync ([ElapsedSyncCoroutine]), the page
 * reload ([ForegroundRefresh]) and the 15-minute reload ([PeriodicRefreshCoroutine]).
 */
class TensorSniperViewModel2(
    @JvmField val tierRepository: AccountRepository,
    @JvmField val cardRepository: CardRepository,
    @JvmField val gmsThemeRepository: RefreshViewModel,
    @JvmField val badgeRepository: BadgeRepository,
    @JvmField val tensorRepository: TensorRepository2,
    @JvmField val watcherRepository: WatcherRepository,
    @JvmField val tournamentRepository: TensorRepository,
    @JvmField val forecastModeRepository: SchemeController,
    @JvmField val prefs: EncryptedStateStore,
    @JvmField val survivalRepository: SurvivalRepository,
    @JvmField val tensorRefreshRepository: ModeStore,
    @JvmField val walletAuthController: WalletAuthController,
    @JvmField val walletErrors: ErrorMessages,
    @JvmField val authSessionMonitor: EventFlows,
    @JvmField val identityRepository: IdentityRepository,
) : ViewModel() {

    /** When the page was last loaded; MainActivity reloads it on resume once 15 minutes have passed. */
    var lastRefreshMillis: Long = 0L

    /** The calibration token the screen holds; MainActivity releases it on stop. */
    val mutableSelection = MutableStateFlow(CalibrationSelection())

    /** The account state, under the name the oracle toggle ([CacheRefresher]) reads it by. */
    val tierFlow get() = tierRepository.account

    /** The screens' layout order, restored from the store at start; [repository] saves it. */
    val mutableUiState = MutableStateFlow(LayoutPreferences())
    val repository get() = prefs

    /** The oracle heartbeat loop while a session is open; cancelled when it closes or the server refuses a heartbeat. */
    var pollingJob: Job? = null

    /** What the first load ([InitialLoadJob]) and the session and tier collectors ([StateFlowCollector] kinds 0-4)
     *  record: the signed-in wallet, the last submit error, a cancel under way, the tier's label and the last tier raise. */
    val mutableErrorMessage = MutableStateFlow<String?>(null)
    val mutableSubmitError = MutableStateFlow<String?>(null)
    val mutableCancelling = MutableStateFlow(false)
    val mutableStatusLabel = MutableStateFlow<String?>(null)
    val mutableSubmitResult = MutableStateFlow<SourceType?>(null)

    /** The cooldown shown: the tier's verification time, as the first load reads it (nothing draws it). */
    val mutableCooldownMillis = MutableStateFlow(0L)

    /** The sign-in's status: back to idle when a wallet is chosen (DispatchingFunctionAdapter case 8). */
    val statusLabel = MutableStateFlow<BaseIdle>(DefaultInstance.INSTANCE)

    /** Set when one order for every screen is asked for while a screen keeps its own (adapter case 10): the switch waits for a confirmation. */
    val unifyConfirm = MutableStateFlow(false)

    /** The highest tier seen (its ordinal), -1 until the first one is recorded. */
    var lastTierIndex: Int = -1

    /** The account state as the tier watcher (ObserveDropFirst) last saw it after the first; null before. */
    var currentTier: tier.TierInfo? = null

    init {
        viewModelScope.launch { PeriodicRefreshCoroutine(this@TensorSniperViewModel2).run() }
        // One heartbeat loop while the oracle session is active, as the account state reports it
        // (its oracle flag through IndexedFlow kind 7, then StateFlowCollector kind 5).
        viewModelScope.launch { ObserveSelectionCoroutine(this@TensorSniperViewModel2)() }
        // The highest tier seen comes back from the preferences; each later increase is saved and
        // published (StateFlowCollector kind 4).
        viewModelScope.launch { DropFirstCollectCoroutine(this@TensorSniperViewModel2)(this) }
        // The first load, and the same load for the signed-in wallet after each sign-in.
        viewModelScope.launch { walletAuthController.signIns.collect { InitialLoadJob(this@TensorSniperViewModel2).run() } }
    }

    /** An oracle close that AppLifecycleCallbacks stored when the app left the foreground is reported to the server once, then dropped. */
    suspend fun reconcileOracleCloseStateIfPending() {
        val closedAt = OracleClosedAtReader(prefs).read()
        if (closedAt > 0L && tierRepository.loadSchemeRange(closedAt, OracleCloseTimeLoader(prefs).load()).isSuccess) prefs.clearOracleState()
    }

    /** On resume, with a wallet saved: account, balances, bids, listings, watchers and owned cards, each in its own launch. */
    suspend fun startForegroundRefresh() = StartupLaunchContinuation(this)(viewModelScope)

    /** On resume: the oracle time used since the last sync, from the account state. */
    suspend fun syncElapsedSavingsForForeground() = ElapsedSyncCoroutine(tierRepository.account.value, this).run()

    /** Reloads the cards and drops the survival estimates; the 15-minute clock starts again. */
    suspend fun loadForPage() {
        ForegroundRefresh(this)()
        lastRefreshMillis = System.currentTimeMillis()
    }

    suspend fun refresh() = loadForPage()

    suspend fun refreshLeaderboard() = badgeRepository.refreshLeaderboard()

    /**
     * A shop payment whose verify did not finish is kept for 90 s ([EncryptedStateStore.loadPendingTx]
     * drops it after that). While one is kept, the balances are read again, so a payment the
     * backend confirmed meanwhile shows.
     */
    suspend fun checkPendingPurchase() {
        val wallet = prefs.fetchPortfolio() ?: return
        if (prefs.loadPendingTx(wallet) == null) return
        tierRepository.fetchGmsStatus()
    }

    /** Gives the held token back to the scheme controller and clears it, unless the selection changed since [calib] was read. */
    fun releaseCalibrationTokenOnStop(calib: CalibrationSelection) {
        if (!calib.tokenHeld) return
        forecastModeRepository.releaseRef()
        mutableSelection.compareAndSet(calib, calib.copy(tokenHeld = false))
    }

    companion object {
        /** [refresh] in the static form [PeriodicRefreshCoroutine] calls. */
        suspend fun refresh(viewModel: TensorSniperViewModel2) = viewModel.refresh()

        /** [loadForPage] (the reload and its time stamp) in the static form its compiled state machine (LoadTimedContinuation) calls. */
        @JvmStatic
        suspend fun loadTimed(viewModel: TensorSniperViewModel2) = viewModel.loadForPage()

        /** The owned-cards sync on resume ([ForegroundSyncCoroutine]): a wallet scan still running is polled with backoff. */
        suspend fun pollWithBackoff(viewModel: TensorSniperViewModel2) = ForegroundSyncCoroutine(viewModel)(viewModel.viewModelScope)
    }
}

/** The screen's hold on a calibration token ([SchemeController.releaseRef] gives it back). */
data class CalibrationSelection(val tokenHeld: Boolean = false)

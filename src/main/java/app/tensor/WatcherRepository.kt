package app.tensor

import api.ApiClient
import api.CompetingBidsFetcher
import api.FetchWatcherConfigs
import app.market.CompetingTraitBidsResult
import app.watcher.BidEventKind
import app.watcher.WatcherConfig
import app.watcher.WatcherMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The user's bid watchers (GET /gms/watcher/configs), keyed by bid state PDA, and their checks:
 * each enabled watcher's bid is held against the competing trait bids
 * (POST /gms/tensor/competing-trait-bids) once its interval has passed. A check that finds a higher
 * competing bid or a changed fill count is published on [watchEvents] as a watcher message.
 */
class WatcherRepository(val api: ApiClient, private val cardRepository: CardRepository) {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val watchersState = MutableStateFlow<Map<String, WatcherConfig>>(emptyMap())
    val watchers: StateFlow<Map<String, WatcherConfig>> = watchersState.asStateFlow()
    val state: StateFlow<Map<String, WatcherConfig>> get() = watchers
    /** The watcher set under the name a bid row's stop (BidActionLambda kind 2) drops a bid from. */
    internal val trackedBids get() = watchersState

    /** Every change of the watcher set; its collector keeps polling while one is enabled. */
    val events: Flow<Map<String, WatcherConfig>> get() = watchers

    // The 30 s poll: each change of the watcher set reaches ObserveSharedFlowCoroutine's collector.
    init {
        scope.launch { ObserveSharedFlowCoroutine(this@WatcherRepository).run(this) }
    }

    /** The tickers that enabled watchers work. */
    val watchedTickers: StateFlow<Set<String>> = watchers
        .map { all -> all.values.filter { it.enabled }.flatMap { it.selectedTickers }.toSet() }
        .stateIn(scope, SharingStarted.Eagerly, emptySet())

    private val statusState = MutableStateFlow<Map<String, CompetingTraitBidsResult>>(emptyMap())

    /** The last check of each watcher. */
    val watchStatus: StateFlow<Map<String, CompetingTraitBidsResult>> = statusState.asStateFlow()

    private val eventsFlow = MutableSharedFlow<WatcherMessage>(extraBufferCapacity = 16)

    /** What a check saw of a watched bid: a higher competing bid, or cards accepted into it. */
    val watchEvents: SharedFlow<WatcherMessage> = eventsFlow.asSharedFlow()
    val updates: SharedFlow<WatcherMessage> get() = watchEvents

    /** Reads the watcher set again and checks the watchers that are due. */
    suspend fun refresh() {
        sync()
        checkAll(this)
    }

    /** Takes the backend's watcher set, keeping what earlier checks saw of each bid. */
    suspend fun sync() {
        @Suppress("UNCHECKED_CAST")
        val configs = withContext(Dispatchers.IO) { FetchWatcherConfigs(api)() } as List<WatcherConfig>
        val known = watchersState.value
        watchersState.value = configs.associate { cfg ->
            val seen = known[cfg.bidStatePda]
            cfg.bidStatePda to if (seen == null) cfg else cfg.copy(
                lastCheckedAtMs = seen.lastCheckedAtMs,
                lastHighestLamports = seen.lastHighestLamports,
                lastFilledCount = seen.lastFilledCount,
            )
        }
    }

    /** [sync] under the name the main view model's load and its foreground sync call. */
    suspend fun syncFromBackend() = sync()

    /** Checks one watcher at [fromMs]; an error answer only updates its status. */
    suspend fun checkWatcher(cfg: WatcherConfig, fromMs: Long) {
        val snap = withContext(Dispatchers.IO) { CompetingBidsFetcher(api, cfg.bidStatePda, cfg.selectedTickers).fetch() }
        statusState.update { it + (cfg.bidStatePda to snap) }
        if (snap.status != "ok") return
        val checked = cfg.copy(
            lastCheckedAtMs = fromMs,
            lastHighestLamports = snap.highestCompetingLamports,
            lastFilledCount = snap.bidFilledCount,
        )
        watchersState.update { it + (cfg.bidStatePda to checked) }
        // The first check only records what it saw.
        if (cfg.lastCheckedAtMs == 0L) return
        val outbid = (snap.highestCompetingLamports ?: 0L) > (cfg.lastHighestLamports ?: 0L)
        if (!outbid && snap.bidFilledCount == cfg.lastFilledCount) return
        eventsFlow.tryEmit(
            WatcherMessage(
                id = fromMs, timestampMs = fromMs, bidStatePda = cfg.bidStatePda, bidLabel = cfg.selectedTickers.joinToString(" + "),
                kind = if (outbid) BidEventKind.CompetingBidDelta else BidEventKind.BidAccepted,
                priorHighestLamports = cfg.lastHighestLamports, newHighestLamports = snap.highestCompetingLamports ?: 0L,
                bidderWalletFull = snap.highestCompetingOwner, acceptedDelta = snap.bidFilledCount - (cfg.lastFilledCount ?: 0),
                bidRemaining = snap.bidRemaining, bidFullyResolved = snap.bidRemaining == 0, userBidLamports = snap.userBidPriceLamports,
            ),
        )
    }

    companion object {
        /** Checks every enabled watcher whose interval has passed since its last check. */
        @JvmStatic
        suspend fun checkAll(repository: WatcherRepository) {
            val now = System.currentTimeMillis()
            for (cfg in repository.watchers.value.values) {
                if (cfg.enabled && now - cfg.lastCheckedAtMs >= cfg.intervalMinutes * 60_000L) {
                    repository.checkWatcher(cfg, now)
                }
            }
        }
    }
}

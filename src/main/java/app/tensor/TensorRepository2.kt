package app.tensor

import api.ApiClient
import api.BatchEditCall
import api.BidReconciler
import api.PollFetcher
import app.market.CompetingListingsResponse
import app.market.ErrorState
import app.market.ListingDelta
import app.market.MarketTick
import app.market.MirrorPollResponse
import app.market.NetworkSlow
import app.market.SessionExpired
import app.market.TensorBalances
import app.market.TensorBoardRow
import app.market.TensorCollections
import app.market.TickerFloor
import app.market.TradeAction
import app.market.UserBid
import app.market.UserEvent
import app.market.UserListing
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import api.CompetingBidsFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * The Tensor market repository (binding 29): the board, the collections, the player's listings,
 * bids and balances, competing listings, and the live market mirror (ticker floors and listings
 * polled from the relay, persisted in [store]). Loads run on its own [scope]; the loaders and
 * mirror jobs of this package fill its flows.
 */
class TensorRepository2(
    val api: ApiClient,
    val store: EncryptedStateStore,
    val gson: Gson,
    val modeStore: ModeStore,
    val cardRepo: CardRepository,
    val schemeController: SchemeController,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The collaborators under the names the jobs use. */
    val apiClient: ApiClient get() = api
    val httpClient: ApiClient get() = api
    val cardRepository: CardRepository get() = cardRepo
    val settings = MirrorSettings(store)

    // Board.
    val board = MutableStateFlow<List<TensorBoardRow>>(emptyList())
    val boardLoading = MutableStateFlow(false)
    val currentTrade = MutableStateFlow(TradeAction.BUY)

    // Collections and the server's capabilities.
    val _listings = MutableStateFlow<TensorCollections?>(null)
    val _loading = MutableStateFlow(false)

    // The player's own listings.
    private val userListingsState = MutableStateFlow<List<UserListing>>(emptyList())
    val userListings: StateFlow<List<UserListing>> = userListingsState.asStateFlow()
    val listingsFlow: StateFlow<List<UserListing>> get() = userListings
    val listedCounts = MutableStateFlow<Map<String, Int>>(emptyMap())
    val busy = MutableStateFlow(false)
    /** [busy] under the name StateFlowFirstCollector waits on. */
    val busyFlow: StateFlow<Boolean> get() = busy
    val errorMessage = MutableStateFlow<String?>(null)
    val listingsWarning = MutableStateFlow<String?>(null)

    // Bids.
    val bids = MutableStateFlow<List<UserBid>>(emptyList())
    /** Bid prices the player just set, by bid PDA, with the time they were set. */
    val bidPriceOverrides = java.util.concurrent.ConcurrentHashMap<String, BidPriceOverride>()
    val mutableBids: MutableStateFlow<List<UserBid>> get() = bids
    val userBids: MutableStateFlow<List<UserBid>> get() = bids
    val bidCounts = MutableStateFlow<Map<String, Int>>(emptyMap())
    val activeBidTickers = MutableStateFlow<Set<String>>(emptySet())
    val bidsLoading = MutableStateFlow(false)
    val reconciling = MutableStateFlow(false)
    @Volatile var lastBidsFetchMillis = 0L
    val minBidsIntervalMillis = 60_000L

    /** The board's and the bids' last error and notice, shown as one line each. */
    val error = MutableStateFlow<String?>(null)
    val message = MutableStateFlow<String?>(null)

    // Balances.
    val balances = MutableStateFlow<TensorBalances?>(null)
    val balance: StateFlow<TensorBalances?> get() = balances
    val balanceError = MutableStateFlow<String?>(null)
    val balanceNotice = MutableStateFlow<String?>(null)

    // Competing listings by ticker; [_competing] holds the tickers already asked for.
    val competingListings = MutableStateFlow<Map<String, CompetingListingsResponse>>(emptyMap())
    val _competing = MutableStateFlow<Set<String>>(emptySet())

    // On-demand market refresh.
    val refreshing = MutableStateFlow(false)
    val refreshStatus = MutableStateFlow<app.market.RefreshStatus?>(null)
    val statusMessage = MutableStateFlow<String?>(null)

    // The live mirror: floors by ticker, mirrored listings by mint, floor change times by
    // ticker, the poll cursor, the user's events and the last market ticks.
    val mirrorResults = MutableStateFlow<Map<String, TickerFloor>>(emptyMap())
    internal val mirrorCards = MutableStateFlow<Map<String, ListingMirrorRecord>>(emptyMap())
    val mirrorLongs = MutableStateFlow<Map<String, Long>>(emptyMap())
    @Volatile var lastUpdateMs = 0L
    var since: Long
        get() = lastUpdateMs
        set(value) { lastUpdateMs = value }
    val userEvents = MutableStateFlow<List<UserEvent>>(emptyList())
    val eventsState: MutableStateFlow<List<UserEvent>> get() = userEvents
    val lastSoldFlow = MutableStateFlow<MarketTick?>(null)
    val lastListedFlow = MutableStateFlow<MarketTick?>(null)
    val lastSwapFlow = MutableStateFlow<MarketTick?>(null)
    /** The mirror polls the floors of the tickers on the board (all tickers while it is empty). */
    val tickers: StateFlow<Set<String>> = board.map { rows -> rows.map { it.ticker }.toSet() }
        .stateIn(scope, SharingStarted.Eagerly, emptySet())
    val syncGate = SyncGate()
    val manualSync = Channel<Unit>(Channel.CONFLATED)
    /** [manualSync] under the name the mirror's wait reads it by (channelReceiveJob). */
    val channel: Channel<Unit> get() = manualSync
    val saveRequests = Channel<Unit>(Channel.CONFLATED)
    val syncReconciler = SyncReconciler()
    @Volatile var refreshJob: Job? = null
    @Volatile private var mirrorJob: Job? = null
    @Volatile private var walletAddress: String? = null

    fun loadBoard(trade: TradeAction) {
        boardLoading.value = true
        scope.launch { BoardLoader(this@TensorRepository2, trade).load() }
    }

    fun applyTrade(trade: TradeAction) {
        currentTrade.value = trade
        loadBoard(trade)
    }

    fun reloadCollections() {
        _loading.value = true
        scope.launch { ReloadListingsCoroutine(this@TensorRepository2).run() }
    }

    fun refreshListings() {
        busy.value = true
        scope.launch { ListingsLoader(this@TensorRepository2).run() }
    }

    fun loadListings() = refreshListings()

    /** One transaction repricing several of my listings: (mint, new price in lamports) each (SubmitEditCoroutine). */
    suspend fun saveCards(edits: List<Pair<String, Long>>) = BatchEditCall(api, ArrayList(edits)).call()

    /** The competing trait bids of one bid, scoped to [tickers] when given (TraitScopeRefresh). */
    suspend fun refreshTraitScope(bidStatePda: String, tickers: List<String>?) = CompetingBidsFetcher(api, bidStatePda, tickers).fetch()

    /** After a buy: the board (holdings and listed counts), the player's listings and balances anew. */
    fun reload() {
        loadBoard(currentTrade.value)
        refreshListings()
        loadBalances()
    }

    fun loadBids(forceRefresh: Boolean) {
        bidsLoading.value = true
        scope.launch { BidsLoader(forceRefresh, this@TensorRepository2).load() }
    }

    fun refreshBids() = loadBids(true)

    fun loadBalances() {
        scope.launch { BalanceLoadCoroutine(this@TensorRepository2).load() }
    }

    /** The market's swap tab opened (SwapActionCoroutine): the balances are read again, as the swap's own balance read begins. */
    fun executeSwap() = loadBalances()

    fun loadCompetingListings(ticker: String) {
        if (ticker in _competing.value) return
        scope.launch { CompetingListingsLoader(this@TensorRepository2, ticker).run() }
    }

    /** The competing listings of [tickers] read again (the market's Refresh), though already loaded. */
    fun reloadCompetingListings(tickers: Set<String>) {
        _competing.update { it - tickers }
        tickers.forEach { loadCompetingListings(it) }
    }

    /** The server's live re-read of the market, with its progress in [refreshStatus]; one at a time. */
    fun refresh() {
        if (refreshing.value) return
        refreshing.value = true
        scope.launch { RefreshLoop(this@TensorRepository2).run() }
    }

    /**
     * Starts the mirror once: the persisted state is loaded first, then the saver and the poll
     * loop run on [scope] while [syncGate] is open.
     */
    fun startPolling() {
        syncGate.syncing.value = true
        if (mirrorJob != null) return
        mirrorJob = scope.launch {
            walletAddress = store.fetchPortfolio()
            MirrorPersistenceLoader(this@TensorRepository2).load()
            launch { MirrorPersistenceSaver(this@TensorRepository2).save() }
            val job = refreshJob
            if (job == null || !job.isActive) refreshJob = launch { TradeSyncLoop(this@TensorRepository2).run(this) }
        }
    }

    /** Sign-out: the mirror stops and forgets its persisted state, and every market flow is emptied. */
    suspend fun clear() {
        syncGate.syncing.value = false
        mirrorJob?.cancel()
        mirrorJob = null
        refreshJob?.cancel()
        refreshJob = null
        MirrorPersistenceClearer(this).clear()
        board.value = emptyList()
        _listings.value = null
        userListingsState.value = emptyList()
        listedCounts.value = emptyMap()
        bids.value = emptyList()
        bidCounts.value = emptyMap()
        activeBidTickers.value = emptySet()
        balances.value = null
        competingListings.value = emptyMap()
        _competing.value = emptySet()
        mirrorResults.value = emptyMap()
        mirrorCards.value = emptyMap()
        mirrorLongs.value = emptyMap()
        lastUpdateMs = 0L
        userEvents.value = emptyList()
        error.value = null
        message.value = null
        errorMessage.value = null
        balanceError.value = null
    }

    fun storeListings(listings: List<UserListing>) {
        userListingsState.value = listings
    }

    /** Drops a listing that was delisted or sold, before the next listings load. */
    fun removeListing(mint: String) {
        userListingsState.value = userListingsState.value.filter { it.mint != mint }
        refreshDerived()
    }

    /** A listing the user just signed, held until the next listings load brings the backend's copy. */
    fun recordListing(priceLamports: Long, mint: String, ticker: String, selectedTicker: String) {
        userListingsState.value = userListingsState.value.filter { it.mint != mint } +
            UserListing(mint, ticker, null, null, null, null, priceLamports, priceLamports, System.currentTimeMillis(), null, null, 0L, 0L, 0L, null, null)
        refreshDerived()
    }

    /** A listing's new price once its edit is signed, held until the next listings load. */
    fun savePrice(mint: String, priceLamports: Long) {
        userListingsState.value = userListingsState.value.map { if (it.mint == mint) it.copy(priceLamports = priceLamports) else it }
    }

    /** The offers on the market are its bids. */
    fun refreshOffers() = refreshBids()

    /** Shows [text] as the market's message, or as its error when [isError] (ShowMessageJob passes false). */
    fun bidsState(text: String, isError: Boolean) {
        if (isError) error.value = text else message.value = text
    }

    /** The wallet's balances after a market action. */
    fun refreshActivity() = loadBalances()

    fun refreshDerived() {
        listedCounts.value = userListings.value.groupingBy { it.ticker ?: "" }.eachCount()
    }

    /** Loaders of several tickers store at once: each result is added atomically, so none is lost. */
    fun storeCompetingListings(response: CompetingListingsResponse) {
        competingListings.update { it + (response.ticker to response) }
    }

    fun recomputeEntries() {
        bidCounts.value = bids.value.filter { it.status == "open" }.flatMap { it.tickers }.groupingBy { it }.eachCount()
    }

    fun recomputeStatus() {
        activeBidTickers.value = bids.value.filter { it.status == "open" }.flatMap { it.tickers }.toSet()
    }

    fun reconciler(fetched: List<UserBid>): List<UserBid> = mergeBids(this, fetched)

    fun errorState(fallback: String, e: Exception): ErrorState = errorStateFor(fallback, e)

    fun failure(fallback: String, e: Exception): ErrorState = errorStateFor(fallback, e)

    fun mapError(fallback: String, e: Exception): ErrorState = errorStateFor(fallback, e)

    /** Floors the poll reports replace the held ones; a ticker reported without a floor is dropped. */
    fun applyFloors(floors: Map<String, TickerFloor?>) {
        val now = System.currentTimeMillis()
        val held = mirrorResults.value.toMutableMap()
        val changedAt = mirrorLongs.value.toMutableMap()
        for ((ticker, floor) in floors) {
            if (floor == null) {
                held.remove(ticker)
                continue
            }
            if (held[ticker]?.floorAllInLamports != floor.floorAllInLamports) changedAt[ticker] = now
            held[ticker] = floor
        }
        mirrorResults.value = held
        mirrorLongs.value = changedAt
    }

    /** A "listed" change puts the listing in the mirror; any other status (sold, unlisted) removes it. */
    fun applyListings(deltas: List<ListingDelta>) {
        if (deltas.isEmpty()) return
        val held = mirrorCards.value.toMutableMap()
        for (d in deltas) {
            if (d.status != "listed") {
                held.remove(d.mint)
                continue
            }
            val old = held[d.mint]
            val seller = d.sellerPubkey ?: old?.sellerPubkey ?: ""
            held[d.mint] = ListingMirrorRecord(
                mint = d.mint,
                ticker = d.ticker ?: old?.ticker ?: "",
                priceLamports = d.priceLamports ?: old?.priceLamports ?: 0L,
                sellerPubkey = seller,
                isUserOwned = seller.isNotEmpty() && seller == walletAddress,
                observedAt = old?.observedAt ?: d.ts,
                lastSeenAt = d.ts,
                txSignature = d.sig,
            )
        }
        mirrorCards.value = held
    }

    /** The mirror changed: it is written to the store (coalesced by the saver). */
    fun publish() {
        saveRequests.trySend(Unit)
    }

    fun publishChanges() = publish()

    fun persistState() = publish()

    /** The mirror written out now (FlushJob runs it inline). */
    fun flush() = publish()

    /** After a live refresh the mirror polls at once instead of waiting for its interval. */
    fun notifyListeners() {
        manualSync.trySend(Unit)
    }

    // The stepped forms that the decompiled continuations re-enter with a null input.
    /** One board load for [trade], the current trade when null (RepositoryContinuation). */
    suspend fun load(trade: TradeAction?) = BoardLoader(this, trade ?: currentTrade.value).load()

    /** The listings of one ticker competing with the player's (IndexStepContinuation). */
    suspend fun index(ticker: String?) {
        if (ticker != null) CompetingListingsLoader(this, ticker).run()
    }

    /** Sales the mirror reported: the owned cards are rescanned (ReportContinuation). */
    suspend fun report(poll: MirrorPollResponse?, soldIds: List<String>?) {
        if (poll != null) soldRescanJob(poll, ArrayList(soldIds.orEmpty()))
    }

    /** Opens and closes the mirror's polling. */
    class SyncGate {
        val syncing = MutableStateFlow(false)
    }

    /** The mirror's poll interval (null: the loop's default) and the wallet it polls for. */
    class MirrorSettings(private val store: EncryptedStateStore) {
        val config = MutableStateFlow(MirrorConfig(null))

        suspend fun fetchPortfolio(): String? = store.fetchPortfolio()
    }

    data class MirrorConfig(val pollIntervalMs: Long?)

    /** The follow-ups of mirror events, run by the jobs of this package. */
    inner class SyncReconciler {
        suspend fun reconcileOwned() = ownedReconcileJob()

        suspend fun reconcilePostBids() = postBidsReconcile()

        suspend fun rescanAfterSale(poll: MirrorPollResponse, soldIds: List<String>) = soldRescanJob(poll, ArrayList(soldIds))
    }

    companion object {
        /** What a failed market call shows: an expired session, nothing listed (a snipe quote's "UNAVAILABLE"), a network failure, or [fallback]. */
        fun errorStateFor(fallback: String, e: Exception): ErrorState {
            val m = e.message.orEmpty()
            return when {
                m.contains("No JWT") || m.contains("HTTP 401") -> SessionExpired.INSTANCE
                m == "UNAVAILABLE" -> app.market.NothingListed.INSTANCE
                e is IOException -> NetworkSlow.INSTANCE
                else -> app.market.GenericError(fallback, e.javaClass.simpleName)
            }
        }

        /**
         * The fetched bids replace the held ones; a held bid the server doesn't list yet stays while
         * it is still pending (its transaction not yet seen by the backend).
         */
        fun mergeBids(repo: TensorRepository2, fetched: List<UserBid>): List<UserBid> {
            val known = fetched.map { it.bidStatePda }.toSet()
            return fetched + repo.bids.value.filter { it.bidStatePda !in known && it.status == "pending" }
        }
    }
}

/** A newer tick replaces the held one; a null tick (none in this poll) keeps it. */
fun MutableStateFlow<MarketTick?>.updateFlow(tick: MarketTick?) {
    if (tick != null && (value?.ts ?: 0L) <= tick.ts) value = tick
}

/** GET /gms/mirror/poll for [tickers] from the cursor [since]. */
suspend fun ApiClient.pollMirror(tickers: Set<String>, since: Long): MirrorPollResponse = PollFetcher(this, tickers, since).fetch()

/** The player's bids as the backend reconciles them on chain (POST /gms/tensor/bids/reconcile). */
suspend fun ApiClient.fetchTensorBids(): List<UserBid> = BidReconciler(this).reconcile()

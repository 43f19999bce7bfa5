package app.ui2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.EntryStatusResult
import api.Success
import app.market.CompetingTraitBidsResult
import app.market.ListEditBatchEntry
import app.market.SkippedListing
import app.market.UserBid
import app.tensor.AccountRepository
import app.tensor.BidPriceOverride
import app.tensor.CardRepository
import app.tensor.HourSelectionStore
import app.tensor.ModeStore
import app.tensor.SchemeController
import app.tensor.TensorRepository
import app.tensor.TensorRepository2
import app.tensor.WatcherRepository
import wallet.auth.ErrorMessages
import wallet.auth.WalletAuthController
import wallet.auth.WalletType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import java.util.Locale

/**
 * ViewModel for the Tensor Sniper panel.
 */
class TensorSniperViewModel(
    @JvmField internal val tensorRepository: TensorRepository2,
    tierRepository: AccountRepository,
    internal val cardRepository: CardRepository,
    internal val watcherRepository: WatcherRepository,
    internal val walletAuth: WalletAuthController,
    internal val gmsApiClient: ApiClient,
    internal val prefs: EncryptedStateStore,
    private val controlsRepository: HourSelectionStore,
    forecastModeRepository: SchemeController,
    tournamentRepository: TensorRepository,
    private val walletErrors: ErrorMessages,
    private val tensorRefreshRepository: ModeStore,
) : ViewModel() {

    /** Time the current snipe confirmation started; cleared when it is dismissed. */
    var pendingSnipeStartedAt: Long? = null

    /** The refresh mode store, under the name StateCleanupJob reads it by (RELAXED while a screen asks). */
    internal val orderSummaryFlow get() = app.tensor.RefreshModeFlows(tensorRefreshRepository)
    /** The same store's flows under the name SetManualModeSuspend reads them by. */
    internal val modeStore get() = orderSummaryFlow

    /** The preferences under the name PersistEnumSuspend stores the last batch tier by. */
    internal val statusStore get() = prefs

    /** One bid's scope refresh, the step ProcessSuspendAction runs for a bid. */
    internal suspend fun processBid(bid: UserBid) = refreshOneBidScope(bid)

    /** The user was sent to gib.meme to withdraw the card (OpenGibMemeAction): the withdraw notice is done. */
    fun onGibMemeOpened() = dismissSell()

    /** When each trait bid's scope was last fetched, by bid PDA (TraitScopeRefresh). */
    internal val lastTraitRefreshes get() = traitScopeFetchedAt

    /** A trait scope answer applied to its bid (TraitScopeRefresh). */
    fun applyTraitScopeRefresh(pda: String, bid: UserBid?, result: CompetingTraitBidsResult) = applyTraitScopeResult(pda, bid, result)

    val tensorFlowA = tensorRepository.tickers
    val tensorFlowB = tensorRepository.board
    val tensorFlowC = tensorRepository.boardLoading
    val tensorFlowD = tensorRepository.balances
    val tensorFlowE = tensorRepository.refreshStatus

    /**
     * The scan result is only a trigger. Its value is ignored, but each new scan recomputes the
     * eligible cards.
     */
    val combinedSummary = combine(
        cardRepository.cards,
        tensorFlowA,
        cardRepository.holdings
    ) { cards, eligible, _ ->
        cards.filter { it.ticker in eligible }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val bidCountFlow = tensorRepository.bidCounts
    val bidSetFlow = tensorRepository.activeBidTickers
    val floorFlow = tensorRepository.mirrorResults
    val boardFlow = tensorRepository.board
    val tierFlow = tensorRepository.listedCounts
    val errorFlowSource = tensorRepository.error
    val orderFlow = tensorRepository.message
    val tierLevelFlow = tierRepository.account
    val cardsFlow = cardRepository.cards
    val cardRateSource = cardRepository.series
    val controlsFlow = controlsRepository.selectedHour
    val forecastFlowSource = forecastModeRepository.scheme

    /**
     * The controls and forecast mode only trigger recomputation. The map flags each eligible card
     * as in or out of the eligible coin set.
     */
    val competingSummary = combine(
        tensorFlowA,
        cardRepository.cards,
        controlsFlow,
        forecastFlowSource
    ) { eligible, cards, _, _ ->
        cards.associateWith { it.ticker in eligible }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    val bidStateSource = tensorRepository.bids
    val pendingSource = tensorRepository.errorMessage
    val userBidsFlow = tensorRepository.userBids
    val statusSource = tensorRepository.refreshStatus

    /**
     * Listings stay hidden until a scan result exists.
     */
    val tickerSnapshot = combine(tensorRepository.userListings, cardRepository.holdings) { listings, scan ->
        if (scan == null) emptyList() else listings
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val walletSource = tensorRepository.listingsFlow
    val tensorSharedFlow = cardRepository.holdings
    val cancelSource = tensorRepository.reconciling
    val snipeSource = tensorRepository.busy

    private val listEditMutable = MutableStateFlow<ListEditState>(ListEditIdle)
    val listEditState = listEditMutable.asStateFlow()

    /**
     * Cards sharing a ticker collapse to the last one. readyFlow below keeps all of them.
     */
    val ownedFlow = cardRepository.cards
        .map { cards -> cards.associateBy { it.ticker } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    val readyFlow = cardRepository.cards
        .map { cards -> cards.groupBy { it.ticker } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    val scopeFlow = controlsRepository.selectedTickers.asStateFlow()

    private val tierIndexMutable = MutableStateFlow(0)
    val tierIndexFlow = tierIndexMutable.asStateFlow()

    val selectedMutable = controlsRepository.selectedTickers

    /** Counts the collection panel's refresh requests (CollectionRefreshAction mode 0 bumps it). */
    val counterFlow = MutableStateFlow(0)

    /** Makes the checked tickers the selection (CollectionRefreshAction's other mode). */
    fun applySelection(tickers: List<Any?>) {
        controlsRepository.selectedTickers.value = tickers.filterIsInstance<String>().toSet()
    }
    val tournamentFlow = tournamentRepository.source

    private val walletAddressMutable = MutableStateFlow<String?>(null)
    val walletAddressFlow = walletAddressMutable.asStateFlow()

    init {
        viewModelScope.launch {
            // A StateFlow replays its current value, so this also resets the index once at
            // startup. After that, any change to the controls returns to the first tier.
            controlsFlow.collect { tierIndexMutable.value = 0 }
        }
        viewModelScope.launch {
            // Each tournament emission discards an open list-edit preview.
            tournamentFlow.collect { listEditMutable.value = ListEditIdle }
        }
        viewModelScope.launch {
            tierLevelFlow.collect { walletAddressMutable.value = prefs.fetchPortfolio() }
        }
    }

    private val sniperMutable = MutableStateFlow<WebSocketState?>(null)
    val sniperStateFlow = sniperMutable.asStateFlow()

    /** Per-PDA bid scope cache. */
    private val scopeCacheMutable = MutableStateFlow<Map<String, ScopeCacheEntry>>(emptyMap())
    val scopeCacheFlow = scopeCacheMutable.asStateFlow()

    private val scopeRefreshMillis = 60_000L
    private val scopeMaxAgeMillis = 120_000L

    /** PDAs whose bid scope is being refreshed right now. */
    private val refreshingPdasMutable = MutableStateFlow<Set<String>>(emptySet())
    val refreshingPdas = refreshingPdasMutable.asStateFlow()

    private val bidsRefreshRunning = MutableStateFlow(false)
    /**
     * Eagerly started so the value is current with no collector. The list status only triggers
     * recomputation.
     */
    val isBidsRefreshing = combine(statusSource, refreshingPdasMutable, bidsRefreshRunning) { _, refreshing, running ->
        running || refreshing.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val listingsRefreshRunning = MutableStateFlow(false)
    val isListingsRefreshing = combine(walletSource, snipeSource, listingsRefreshRunning) { _, sniping, running ->
        running || sniping == true
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Last successful collection / trait scope fetch per PDA. */
    private val collectionScopeFetchedAt = LinkedHashMap<String, Long>()
    private val traitScopeFetchedAt = LinkedHashMap<String, Long>()

    private val scopeTtlMillis = 30_000L

    private val bulkActionMutable = MutableStateFlow<BulkActionState>(BulkActionIdle)
    val bulkActionState = bulkActionMutable.asStateFlow()

    private val confirmMutableFlow = MutableStateFlow<SnipeState>(SnipeIdle)
    val confirmStateFlowView = confirmMutableFlow.asStateFlow()

    private var actionSequence = 1

    internal val noticeMutableFlow = MutableStateFlow<NoticeState>(NoticeIdle)
    val noticeStateFlow = noticeMutableFlow.asStateFlow()

    private val alertMutableFlow = MutableStateFlow<AlertState>(AlertIdle)
    val alertStateFlow = alertMutableFlow.asStateFlow()

    private val walletMutableFlow = MutableStateFlow<WalletState>(WalletIdle)
    val walletStateFlow = walletMutableFlow.asStateFlow()

    private val tierMutableFlow = MutableStateFlow<TierState>(TierIdle)
    val tierStateFlowView = tierMutableFlow.asStateFlow()

    private val cancelListingMutable = MutableStateFlow<CancelListingState>(CancelListingIdle)
    val cancelListingState = cancelListingMutable.asStateFlow()

    private val snipeResultsMutable = MutableStateFlow<Map<String, String>>(emptyMap())
    val snipeResults = snipeResultsMutable.asStateFlow()

    val competingListingsFlow = tensorRepository.competingListings

    /** The competing listings of each listed ticker, keyed by its listing's upper-cased collection (the listing card's key). */
    val collectionDetails = combine(walletSource, tensorRepository.competingListings) { listings, competing ->
        listings.mapNotNull { l -> l.collection?.let { c -> l.ticker?.let { competing[it] }?.let { c.uppercase() to it } } }.toMap()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** Loads the competing listings of the listed tickers in these upper-cased collections that have none yet. */
    fun loadMissingCollectionDetails(collections: Set<String>) {
        walletSource.value.filter { it.collection?.uppercase() in collections }.mapNotNull { it.ticker }.toSet()
            .forEach { tensorRepository.loadCompetingListings(it) }
    }

    private val priceEditMutable = MutableStateFlow<PriceEditState>(PriceEditIdle)
    val priceEditFlow = priceEditMutable.asStateFlow()

    private val busyTickersMutable = MutableStateFlow<Set<String>>(emptySet())
    val busyTickers = busyTickersMutable.asStateFlow()

    private val priceMutableFlow = MutableStateFlow<PriceState>(PriceIdle)
    val priceStateFlowView = priceMutableFlow.asStateFlow()

    private val listingMutable = MutableStateFlow<ListingState>(ListingIdle)
    val listingState = listingMutable.asStateFlow()

    private val listingResultsMutable = MutableStateFlow<Map<String, String>>(emptyMap())
    val listingResults = listingResultsMutable.asStateFlow()

    private val busyListingsMutable = MutableStateFlow<Set<String>>(emptySet())
    val busyListings = busyListingsMutable.asStateFlow()

    /** My bids' fills as the market mirror reports them (FillAlerts, by mint), named by their ticker where the mirror's event gives it. */
    val fills = MutableStateFlow<List<String>>(emptyList())

    init {
        // Heard before the mirror's first poll, which may report a fill.
        viewModelScope.launch {
            app.alerts.FillAlerts.fills.collect { mint -> fills.update { it + (tensorRepository.userEvents.value.lastOrNull { e -> e.mint == mint }?.ticker ?: mint) } }
        }
        // Polling starts when the ViewModel is created, not when the UI subscribes.
        tensorRepository.startPolling()
        viewModelScope.launch {
            userBidsFlow.collect { bids ->
                val now = System.currentTimeMillis()
                // Only bids with no recorded fetch, or one older than 30 s, are refreshed. The
                // collection time is checked first and the trait time is the fallback. Refreshes
                // run one after another inside collect.
                bids.filter { bid ->
                    val fetchedAt = collectionScopeFetchedAt[bid.bidStatePda] ?: traitScopeFetchedAt[bid.bidStatePda]
                    fetchedAt == null || now - fetchedAt > scopeTtlMillis
                }.forEach { refreshOneBidScope(it) }
            }
        }
        viewModelScope.launch {
            // Drops per-mint listing results whose mint is no longer among the user's listings.
            tensorRepository.userListings.collect { listings ->
                listingResultsMutable.update { results ->
                    results.filterKeys { mint -> listings.any { it.mint == mint } }
                }
            }
        }
    }

    private val previewMutableFlow = MutableStateFlow<PreviewState>(PreviewHidden)
    val previewFlow = previewMutableFlow.asStateFlow()

    private val statusMutableFlow = MutableStateFlow<StatusState>(StatusIdle)
    val statusFlow = statusMutableFlow.asStateFlow()

    val watchSource = watcherRepository.watchedTickers
    val watchStatusSource = watcherRepository.watchStatus
    val watchEventsSource = watcherRepository.watchEvents

    private val dismissedMutable = MutableStateFlow<Set<String>>(emptySet())
    val dismissed = dismissedMutable.asStateFlow()

    private fun onSnipeSpawned(pda: String, ticker: String) {
        val cards = cardRepository.cards.value
        tensorRepository.refreshListings()
        viewModelScope.launch {
            if (cards.isNotEmpty()) {
                // The cards snapshot is taken before launch. With no cards, the snipe is marked
                // but no scope is refreshed.
                userBidsFlow.value.firstOrNull { it.bidStatePda == pda }?.let { refreshOneBidScope(it) }
            }
        }
    }

    private fun errorText(e: Exception, context: String): String {
        val error = tensorRepository.errorState(context, e)
        return "${error.title} - ${error.body}"
    }

    /** Re-fetches the competing scope of one bid and stores it in the scope cache. */
    private suspend fun refreshOneBidScope(bid: UserBid) {
        val pda = bid.bidStatePda
        refreshingPdasMutable.update { it + pda }
        try {
            val scope = bid.mode
            if (scope == "collection") {
                val result: EntryStatusResult? = try {
                    gmsApiClient.fetchCollectionScope(pda, bid.collectionMint)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.w("TensorSniperViewModel", "refreshOneBidScope collection PDA=$pda failed", e)
                    null
                }
                if (result is Success) {
                    // The timestamp is set on any Success, even when the wipe-guard below keeps
                    // the old entry. The TTL restarts either way.
                    collectionScopeFetchedAt[pda] = System.currentTimeMillis()
                    scopeCacheMutable.update { map ->
                        val hasScope = result.floorBid != null || result.highestCompetingLamports != null
                        val cached = map[pda]
                        // An empty Success never overwrites a cached entry that has a top bid or
                        // floor. An empty answer only replaces an entry that was empty too, or
                        // creates a missing one.
                        if (!hasScope && cached != null && (cached.topBid != null || cached.floorPrice != null)) {
                            Log.w(
                                "TensorSniperViewModel",
                                "refreshOneBidScope collection: empty Success for pda=$pda" +
                                    " with non-empty cached scope \u2014 preserving prior (CC256 wipe-guard)"
                            )
                            map
                        } else {
                            map + (pda to ScopeCacheEntry(bid.priceLamports, emptyList(), result.floorBid?.amountLamports, result.highestCompetingLamports, true))
                        }
                    }
                }
            } else if (scope == "trait") {
                val result = try {
                    gmsApiClient.fetchTraitScope(pda)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.w("TensorSniperViewModel", "refreshOneBidScope trait PDA=$pda failed", e)
                    null
                }
                // Only ok, no_match and closed count as answers. Any other status leaves both the
                // cache and the fetch time untouched.
                if (result != null &&
                    (result.status == "ok" || result.status == "no_match" || result.status == "closed")
                ) {
                    traitScopeFetchedAt[pda] = System.currentTimeMillis()
                    applyTraitScopeResult(pda, bid, result)
                }
            }
        } finally {
            // Runs on failure and on cancellation too, so a PDA never stays marked as refreshing.
            refreshingPdasMutable.update { it - pda }
        }
    }

    private suspend fun walletType(): WalletType =
        when (prefs.readWalletProvider()) {
            "phantom" -> WalletType.PHANTOM
            "solflare" -> WalletType.SOLFLARE
            "backpack" -> WalletType.BACKPACK
            else -> WalletType.SEED_VAULT
        }

    fun openPriceEdit(mint: String, fromCard: Boolean = false, ticker: String? = null, listedPrice: Long? = null) {
        // An explicit ticker wins, then the listing's ticker, then the first 6 characters of the
        // mint.
        val displayTicker = ticker
            ?: (tensorRepository.userListings.value.firstOrNull { it.mint == mint }?.ticker ?: mint.take(6))
        priceEditMutable.value = PriceEditOpen(displayTicker, listedPrice)
        viewModelScope.launch {
            // Opened from a card without a ticker, the dialog keeps the price passed in.
            if (fromCard && ticker == null) return@launch
            val price = listedPrice ?: tensorRepository.userListings.value.firstOrNull { it.mint == mint }?.priceLamports
            // Skips the update if the dialog was dismissed meanwhile.
            if (priceEditMutable.value is PriceEditOpen) {
                priceEditMutable.value = PriceEditOpen(displayTicker, price)
            }
        }
    }

    fun clearErrors() {
        tensorRepository.errorMessage.value = null
        tensorRepository.listingsWarning.value = null
        // Only error states are reset. In-flight and success states are left alone.
        if (confirmMutableFlow.value is SnipeFailed) {
            confirmMutableFlow.value = SnipeIdle
        }
        if (noticeMutableFlow.value is NoticeError) {
            noticeMutableFlow.value = NoticeIdle
        }
        if (alertMutableFlow.value is AlertError) {
            alertMutableFlow.value = AlertIdle
        }
        if (walletMutableFlow.value is WalletError) {
            walletMutableFlow.value = WalletIdle
        }
        if (tierMutableFlow.value is TierError) {
            tierMutableFlow.value = TierIdle
        }
        if (priceMutableFlow.value is PriceError) {
            priceMutableFlow.value = PriceIdle
        }
    }

    /** The buy BuyConfirmationJob confirms; refreshGeneration is the quote's ammo cost that it reports. */
    internal val snipeFlow = MutableStateFlow<BuyState?>(null)
    internal var refreshGeneration = 0
    private var snipeFloorLamports: Long? = null

    /** The quote, then the backend-built buy of [ticker]'s floor listing. */
    private suspend fun buildSnipe(ticker: String): app.market.TensorSnipeBuild {
        val quote = api.FetchSnipeQuote(gmsApiClient, ticker)
        if (quote !is app.market.AvailableTicker) throw Exception((quote as app.market.UnavailableTicker).reason)
        refreshGeneration = quote.ammoCost
        snipeFloorLamports = quote.floorLamports
        return api.SnipeBuildLoader(gmsApiClient, ticker).load()
    }

    /** The wallet signs and sends [transaction]; its signature, or its error thrown. */
    private suspend fun signSnipe(transaction: String): String {
        val type = walletType()
        return kotlinx.coroutines.suspendCancellableCoroutine { cont ->
            walletAuth.signTransaction(transaction, type, object : wallet.auth.TxCallback {
                override fun onSuccess(signature: String) = cont.resumeWith(Result.success(signature))
                override fun onError(message: String) = cont.resumeWith(Result.failure(Exception(message)))
            })
        }
    }

    /**
     * Selling a held card into its best offer: AcceptListingContinuation, the wallet's signature
     * (LoadAndEmitSuspend, ExternalActionLambda) and AcceptBidPoller report on pendingFlow; pendingBids
     * holds the mints being sold and priceStateFlowMutable the offer checks per mint.
     */
    internal val pendingFlow = MutableStateFlow<WithdrawState?>(null)
    internal val pendingBids = MutableStateFlow<Set<String>>(emptySet())
    internal val priceStateFlowMutable = MutableStateFlow<Map<String, Any?>>(emptyMap())
    /** The last offer check (scanCheckCoroutine) and the mints it found sold or delisted. */
    internal val _statusMutableFlow = MutableStateFlow<AbstractSpec?>(null)
    internal val _soldOrDelistedMutable = MutableStateFlow<Set<String>>(emptySet())

    /** The sell precheck resolves [ticker]'s card, then the accept into its best offer runs. */
    fun sellToBestOffer(ticker: String) {
        pendingFlow.value = ConfirmingState2(ticker, "")
        viewModelScope.launch {
            val precheck = try { api.SellPrecheckLoader(gmsApiClient, ticker).load() } catch (e: Exception) { if (e is CancellationException) throw e; api.SellPrecheckOutcome.Error(errorText(e, "sell")) }
            val mint = when (precheck) {
                is api.MintResolvedResult -> precheck.mint
                is api.WithdrawNeeded -> return@launch setErrorScrim(precheck.ticker, precheck.message)
                is api.NotOwned -> return@launch run { pendingFlow.value = ErrorState2(ticker, precheck.message) }
                else -> return@launch run { pendingFlow.value = ErrorState2(ticker, (precheck as api.ErrorResult8).errorMsg) }
            }
            pendingBids.update { it + mint }
            scanCheckCoroutine(mint, false, ticker, ticker)
            AcceptListingContinuation(this@TensorSniperViewModel, mint, ticker).invoke(this)
            if (pendingFlow.value is ConfirmTwoStep) FeeFetcher(this@TensorSniperViewModel, mint).run()
        }
    }

    fun dismissSell() {
        pendingFlow.value = null
        alertMutableFlow.value = AlertIdle
    }

    internal fun setErrorScrim(ticker: String, message: String) {
        pendingFlow.value = null
        alertMutableFlow.value = AlertError("$ticker: $message")
    }

    fun onConfirmSnipe(ticker: String) {
        val current = confirmMutableFlow.value
        // A new snipe is refused while one is submitting, signing or confirming. Idle, succeeded
        // and failed states allow a new one.
        if (current !is SnipeSubmitting && current !is SnipeSigning && current !is SnipeConfirming) {
            confirmMutableFlow.value = SnipeSubmitting(ticker)
            viewModelScope.launch {
                pendingSnipeStartedAt = System.currentTimeMillis()
                try {
                    val build = buildSnipe(ticker)
                    walletType()
                    confirmMutableFlow.value = SnipeSigning(ticker)
                    val signature = signSnipe(build.transaction)
                    confirmMutableFlow.value = SnipeConfirming(ticker)
                    BuyConfirmationJob(this@TensorSniperViewModel, signature, ticker, snipeFloorLamports).run()
                    (snipeFlow.value as? BuyFailed)?.let { confirmMutableFlow.value = SnipeFailed(it.message); return@launch }
                    tensorRepository.refreshBids()
                    confirmMutableFlow.value = SnipeSucceeded(ticker)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    confirmMutableFlow.value = SnipeFailed(errorText(e, "snipe"))
                }
            }
            return
        }
        Log.w("TensorSniperVM", "onConfirmSnipe($ticker) ignored \u2014 already ${current::class.simpleName}")
    }

    fun dismissPreview() {
        previewMutableFlow.value = PreviewHidden
    }

    fun dismissCancelListing() {
        cancelListingMutable.value = CancelListingIdle
    }

    fun dismissPriceEdit() {
        priceEditMutable.value = PriceEditIdle
    }

    // The sniper's dialog actions (ActionLambda cases 14-28; DialogCallbackReference names the same).
    /** The picked tickers, under the name the actions read. */
    internal val selection get() = controlsRepository

    /** The user's listings' source, refreshed by the listing list's refresh action. */
    internal val listings get() = tensorRepository

    /** The sell dialog of the picked cards: [SellDialogState.Done] once the sell finished. */
    val sellDialogState = MutableStateFlow<SellDialogState>(SellDialogState.Hidden)

    /** The ticker whose snipe waits on a stale forecast; null when none waits. */
    val staleForecast = MutableStateFlow<String?>(null)

    /** Goes on with the snipe that waited on a stale forecast. */
    fun resumeAfterStaleForecast() {
        val ticker = staleForecast.value ?: return
        staleForecast.value = null
        onConfirmSnipe(ticker)
    }

    fun dismissStaleForecast() {
        staleForecast.value = null
    }

    /** Closes the accept-into-offer dialog of a listed card (the sell's pendingFlow). */
    fun onDismissListingAcceptDialog() = dismissSell()

    /** Closes the offer check's dialog. */
    fun onDismissListingCheckDialog() {
        _statusMutableFlow.value = null
    }

    /**
     * The listed card's two-step accept: the wallet signs the delist first, then the sell into the
     * offer (LoadAndEmitSuspend); a sell that fails after the delist reports DelistedSellAborted.
     */
    fun onProceedTwoStepAccept() {
        val step = pendingFlow.value as? ConfirmTwoStep ?: return
        pendingFlow.value = ConfirmingState2(step.label, "")
        viewModelScope.launch {
            walletAuth.signTransaction(step.delistTransaction, walletType(), object : wallet.auth.TxCallback {
                override fun onSuccess(signature: String) {
                    viewModelScope.launch { LoadAndEmitSuspend(this@TensorSniperViewModel, step.sellTransaction, step.label, step.mint, true)() }
                }
                override fun onError(message: String) { pendingFlow.value = ErrorState2(step.label, message) }
            })
        }
    }

    fun dismissSnipe() {
        val current = confirmMutableFlow.value
        // A successful snipe is removed from the selected tickers when its dialog is dismissed. A
        // failed one stays selected.
        if (current is SnipeSucceeded) {
            val selected = controlsRepository.selectedTickers
            selected.value = selected.value - current.ticker
        }
        confirmMutableFlow.value = SnipeIdle
        pendingSnipeStartedAt = null
    }

    // The listing and delist jobs' state (ListingBuildCoroutine, SignTxCallback, DelistCoroutine,
    // SignatureCallback, DelistListingJob) and the members they read.
    /** The listing request: IdleState2, then Submitted / ListedState, AllListedResult or ErrorResult4. */
    internal val mutableFlow = MutableStateFlow<SchemeStateBase>(IdleState2.INSTANCE)
    internal val _requestQueue get() = mutableFlow
    /** The delist: FallbackSingleton when idle, then Submitted3, Confirming4 and DelistedItem, or an error. */
    val cancelFlow = MutableStateFlow<AbstractEvent>(FallbackSingleton.INSTANCE)
    val selectedTickerFlow = MutableStateFlow<String?>(null)
    /** The tier cooldown shown (LoadStateValueCoroutine loads it from the store), 0 before the first sign-in. */
    val cooldownMillis = MutableStateFlow(0L)
    internal val repository get() = tensorRepository
    internal val hourSelectionStore get() = controlsRepository
    internal val seedFlow get() = walletAuth
    internal val errorMapper get() = walletErrors
    internal val apiClient get() = gmsApiClient

    /** The listing price edit (EditCardCoroutine, SignInCallback, PollEditConfirmation): LoadingState when idle. */
    internal val orderMutableFlow = MutableStateFlow<Any>(LoadingState.INSTANCE)
    internal val errorFormatter get() = walletErrors

    fun errorMessage(e: Exception, context: String) = errorText(e, context)

    fun messageFor(e: Exception, context: String) = errorText(e, context)

    suspend fun fetchPrices(signature: String, mint: String, lamports: Long) = FetchPricesTask(this, signature, mint, lamports)

    suspend fun pollEditConfirmation(label: String, signature: String) = PollEditConfirmation(this, label, signature)()

    suspend fun parseWalletType() = walletType()

    fun showError(label: String, message: String) {
        noticeMutableFlow.value = NoticeError("$label: $message")
    }

    /** The retry of a listing whose signing failed for a passing reason. */
    fun updateHoldings(ticker: String, priceSol: Double, quantity: Int, attempt: Int) = listAtPrice(ticker, priceSol, quantity, attempt)

    /** [listAtPrice] under the name [TickerUpdateAction] calls it by. */
    fun bidStateFlow(ticker: String, priceSol: Double, quantity: Int, attempt: Int) = listAtPrice(ticker, priceSol, quantity, attempt)

    /** Starts cancelling the listing of [mint] ([startCancelListing] with no ticker), as [SelectTickerLambda] asks. */
    fun cancelOrder(mint: String) = startCancelListing(mint, null)

    companion object {
        fun errorText(viewModel: TensorSniperViewModel, e: Exception, context: String) = viewModel.errorText(e, context)

        suspend fun parseWalletType(viewModel: TensorSniperViewModel) = viewModel.walletType()

        fun describeError(viewModel: TensorSniperViewModel, e: Exception, context: String) = viewModel.errorText(e, context)

        /** [refreshOneBidScope] in the static form its compiled state machine (StepContinuation) calls. */
        @JvmStatic
        suspend fun refreshOneBidScope(viewModel: TensorSniperViewModel, bid: UserBid) = viewModel.refreshOneBidScope(bid)
    }

    fun confirmCancelListing() {
        // Only acts from the confirm step. A repeated tap after the state has moved on returns
        // here.
        val pending = cancelListingMutable.value as? CancelListingConfirm ?: return
        val ticker = pending.ticker
        cancelListingMutable.value = CancelListingSubmitting(ticker)
        val seller = pending.seller
        val mint = pending.mint
        val listingAddress = pending.listingAddress
        viewModelScope.launch {
            try {
                // With no seller or listing address, nothing is refreshed but the dialog still
                // closes.
                if (seller.isNotEmpty() && listingAddress.isNotEmpty()) {
                    DelistCoroutine(this@TensorSniperViewModel, mint, ticker).run()
                }
                busyListingsMutable.update { it - mint }
                cancelListingMutable.value = CancelListingIdle
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                cancelListingMutable.value = CancelListingFailed(ticker, errorText(e, "cancelListing"))
            }
        }
    }

    fun listAtPrice(ticker: String, priceSol: Double, quantity: Int, attempt: Int) {
        // Only the first attempt shows progress. Retries keep whatever state is current.
        if (attempt == 0) {
            listingMutable.value = ListingInProgress(ticker)
        }
        viewModelScope.launch {
            actionSequence++
            if (priceSol > 0.0 && quantity > 0) {
                ListingBuildCoroutine(ticker, priceSol, quantity, this@TensorSniperViewModel, ticker, attempt)(this)
            }
            // Resets only if still in progress, so a state set meanwhile is not overwritten.
            if (listingMutable.value is ListingInProgress) {
                listingMutable.value = ListingIdle
            }
        }
    }

    fun recheckCancelListing(mint: String) {
        val pending = cancelListingMutable.value as? CancelListingConfirm ?: return
        // A recheck for another mint than the one being confirmed is ignored.
        if (pending.mint != mint) return
        viewModelScope.launch {
            tensorRepository.refreshListings()
            // Closes the dialog once the refreshed listings, loaded when busy clears, no longer contain the mint.
            tensorRepository.busyFlow.first { !it }
            if (tensorRepository.userListings.value.none { it.mint == mint } && cancelListingMutable.value == pending) {
                cancelListingMutable.value = CancelListingIdle
            }
        }
    }

    fun refreshAll() {
        tensorRepository.refreshBids()
        tensorRepository.refreshListings()
        tensorRepository.reloadCompetingListings(walletSource.value.mapNotNull { it.ticker }.toSet())
        viewModelScope.launch {
            bidsRefreshRunning.value = true
            try {
                // Bids are refreshed sequentially. The flag stays true until the last one finishes
                // or the job is cancelled.
                userBidsFlow.value.forEach { refreshOneBidScope(it) }
            } finally {
                bidsRefreshRunning.value = false
            }
        }
    }

    fun showCancelListingError(ticker: String, message: String) {
        cancelListingMutable.value = CancelListingFailed(ticker, message)
    }

    fun selectCard(ticker: String) = toggleSelected(ticker)

    fun toggleSelected(ticker: String) {
        val selected = controlsRepository.selectedTickers
        val current = selected.value
        // Adds the ticker when absent and removes it when present.
        selected.value = if (current.contains(ticker)) current - ticker else current + ticker
    }

    /** Applies a new user bid amount to the repository's bid list and to the scope cache. */
    fun applyBidPrice(pda: String, amount: Long) {
        // Zero or negative amounts are ignored entirely.
        if (amount <= 0L) return
        val repository = tensorRepository
        if (amount > 0L) {
            // The override is stored with its time alongside the in-memory bid update.
            repository.bidPriceOverrides[pda] = BidPriceOverride(amount, System.currentTimeMillis())
            repository.mutableBids.update { bids ->
                bids.map { bid -> if (bid.bidStatePda == pda) bid.copy(priceLamports = amount) else bid }
            }
        }
        scopeCacheMutable.update { map ->
            val entry = map[pda]
            // Only an existing cache entry is updated. No entry is created for an uncached PDA.
            if (entry != null) map + (pda to entry.copy(userBid = amount)) else map
        }
    }

    fun applyTraitScopeResult(pda: String, bid: UserBid?, result: CompetingTraitBidsResult) {
        // Repeats the status check because this method is public and can be called without going
        // through refreshOneBidScope.
        if (result.status != "ok" && result.status != "no_match" && result.status != "closed") return
        // Without a passed bid, the current bid list is searched. An unknown PDA leaves the cache
        // unchanged.
        val owner = bid ?: userBidsFlow.value.firstOrNull { it.bidStatePda == pda } ?: return
        // The amount reported by the response wins over the locally known bid amount.
        val userBid = result.userBidPriceLamports ?: owner.priceLamports
        // The first collection bid is taken as the top bid. Null when there are none.
        val topBid = result.floorCollectionBids.firstOrNull()?.amountLamports
        scopeCacheMutable.update { map ->
            val hasScope = !(result.competingBids.isEmpty() &&
                result.floorCollectionBids.isEmpty() &&
                result.perTickerSummary.isEmpty())
            val cached = map[pda]
            // Same wipe-guard as the collection path. An empty trait response keeps a cached entry
            // that has competing amounts, a top bid or a per-ticker summary.
            if (!hasScope && cached != null &&
                (cached.competingTraitAmountsExt.isNotEmpty() || cached.topBid != null || cached.perTickerSummary.isNotEmpty())
            ) {
                Log.w(
                    "TensorSniperViewModel",
                    "applyTraitScopeResult: empty response for pda=$pda" +
                        " with non-empty cached scope \u2014 preserving prior (CC256 wipe-guard)"
                )
                map
            } else {
                val amounts = result.competingBids.map { it.amountLamports }
                map + (pda to ScopeCacheEntry(
                    userBid = userBid,
                    competingTraitAmountsExt = amounts,
                    topBid = topBid,
                    isCollection = false,
                    competingBids = result.competingBids,
                    perTickerSummary = result.perTickerSummary,
                    bidTickers = owner.tickers
                ))
            }
        }
    }

    /** Builds the list-edit preview: each listing is repriced just below the cheapest competing listing. */
    fun previewListEdit(mints: List<String>, tier: UndercutTier) {
        val listingsByMint = tensorRepository.userListings.value.associateBy { it.mint }
        val competing = tensorRepository.competingListings.value
        val walletAddress = walletAddressMutable.value ?: ""
        val accepted = ArrayList<ListEditBatchEntry>()
        val skipped = ArrayList<SkippedListing>()
        for (mint in mints) {
            val listing = listingsByMint[mint]
            if (listing == null) {
                skipped.add(SkippedListing(mint, "NOT_LISTED"))
                continue
            }
            // Uppercased with Locale.ROOT so the lookup key does not depend on the device locale.
            // The competing map is looked up by this uppercased ticker.
            val ticker = listing.ticker?.uppercase(Locale.ROOT)
            if (ticker != null && !ticker.isBlank()) {
                // The user's own mint and listings from the connected wallet are excluded. The
                // first remaining entry is taken as the floor, so this relies on the order of the
                // competing listings.
                val floor = competing[ticker]?.top
                    ?.asSequence()
                    ?.filter { it.mintPubkey != mint && it.sellerPubkey != walletAddress }
                    ?.firstOrNull()
                    ?.priceLamports
                if (floor != null && floor > 0L) {
                    // Micro steps one lamport below the floor; other tiers drop to the next lower step multiple.
                    val undercut: Long? = if (floor > 0L) {
                        if (tier == UndercutTier.Micro) {
                            // A floor of 1 would undercut to 0, so it yields null and the listing
                            // is skipped as UNDERCUT_BELOW_ZERO.
                            if (floor > 1L) floor - 1L else null
                        } else {
                            val step = tier.step
                            val steps = floor / step
                            var price = steps * step
                            if (floor == price) {
                                price = (steps - 1L) * step
                            }
                            if (price > 0L) price else null
                        }
                    } else {
                        null
                    }
                    if (undercut == null) {
                        skipped.add(SkippedListing(mint, "UNDERCUT_BELOW_ZERO"))
                    } else if (undercut >= listing.priceLamports) {
                        skipped.add(SkippedListing(mint, "ALREADY_BELOW"))
                    } else {
                        accepted.add(ListEditBatchEntry(mint, ticker, listing.priceLamports, floor, undercut))
                    }
                } else {
                    skipped.add(SkippedListing(mint, "NO_COMPETING_FLOOR"))
                }
            } else {
                skipped.add(SkippedListing(mint, "NO_TICKER"))
            }
        }
        // The preview replaces any earlier one. Every requested mint lands in either the accepted
        // list or the skipped list, with a reason.
        listEditMutable.value = ListEditPreview(accepted, skipped, tier)
    }

    fun startCancelListing(mint: String, ticker: String?) {
        cancelListingMutable.value = CancelListingLoading(ticker)
        viewModelScope.launch {
            val listing = tensorRepository.userListings.value.firstOrNull { it.mint == mint }
            // With no matching listing, the dialog fails with NOT_LISTED instead of asking for
            // confirmation.
            cancelListingMutable.value = if (listing == null) {
                CancelListingFailed(ticker ?: mint.take(6), "NOT_LISTED")
            } else {
                CancelListingConfirm(
                    ticker ?: listing.ticker ?: mint.take(6),
                    listing.mint,
                    walletAddressMutable.value ?: "",
                    mint
                )
            }
        }
    }

    fun refreshBidScopes(pdas: List<String>) {
        // Only lists of 1 to 5 PDAs are refreshed. Empty or larger lists are ignored without
        // notice.
        if (!pdas.isEmpty() && pdas.size <= 5) {
            viewModelScope.launch {
                for (pda in pdas) {
                    userBidsFlow.value.firstOrNull { it.bidStatePda == pda }?.let { refreshOneBidScope(it) }
                }
            }
        }
    }

    // Bids (place, edit and cancel): the entry points the market screen calls, which start the
    // bid job files (BidSubmitter, EditBidCoroutine, CancelBidJob), and the members those files read.
    /** The bid dialog: confirming, placed, or an error or margin shortfall (BidSubmitter, BidConfirmationPoller). */
    internal val errorDialogFlow = MutableStateFlow<StateBaseA?>(null)
    /** The snipe filter's respected trait names (Callback case 2). */
    val filters = SnipeFilters()
    /** The cancel of a bid: submitted, confirming, cancelled or an error (CancelBidJob, TransactionConfirmJob). */
    internal val watchFlow = MutableStateFlow<Any?>(null)
    /** The edit of a bid: submitted, placed or an error (EditBidCoroutine, SignResultCallback). */
    internal val edit_result = MutableStateFlow<Any?>(null)
    /** Set while a bid is placed, released 8 s after it confirmed (BidConfirmationPoller). */
    @Volatile internal var awaitReadyLock = false
    /** The scope cache, keyed by bid: a cancelled bid's entry goes (TransactionConfirmJob). */
    internal val removeTicker get() = scopeCacheMutable
    internal val walletClient get() = walletAuth
    internal val walletAuthController get() = walletAuth
    internal val bidRepository get() = tensorRepository
    internal val bidPreviewFlow get() = walletErrors
    internal fun errorMessageOf(e: Exception, context: String) = errorText(e, context)
    internal fun describeError(e: Exception, context: String) = errorText(e, context)
    /** The batch edit of my listings (SubmitEditCoroutine): confirming its mints, edited, or an error. */
    internal val editState = MutableStateFlow<IdentityState>(EmptyMintState.INSTANCE)
    internal fun formatFailure(e: Exception, context: String) = errorText(e, context)

    /** A new price (SOL) and / or count for one of my bids. */
    fun editBid(bid: UserBid, priceSol: Double?, quantity: Int?) {
        edit_result.value = null
        viewModelScope.launch { EditBidCoroutine(bid.bidStatePda, priceSol, quantity, null, this@TensorSniperViewModel, bidLabel(bid)).run() }
    }

    fun cancelBid(bid: UserBid) {
        watchFlow.value = null
        viewModelScope.launch { CancelBidJob(this@TensorSniperViewModel, bid.bidStatePda, bidLabel(bid)).run() }
    }

    // A bid row's actions (BidActionLambda), under the names it reads.
    /** The bids whose row was dismissed (kind 0). */
    internal val bidMutableFlow get() = dismissedMutable
    /** The start prompt of a bid row with checked tickers (kind 1); no screen of the build draws it. */
    internal val errorFlow = MutableStateFlow<SelectionPrompt?>(null)
    /** The bids whose scope is being checked (kind 4). */
    internal val tierFlowMutable get() = refreshingPdasMutable
    internal val placedBids get() = userBidsFlow
    internal val controls get() = controlsRepository

    // DialogCallbackReference's dialog actions (ids 0-23), under the names it reads.
    /** The bid edit's confirmation dialog (Confirming3.kt's Confirming, Edited): ActiveState2 while closed. */
    internal val alertFlow = MutableStateFlow<SchemeStateBaseB>(ActiveState2.INSTANCE)
    /** The picked tickers' store; DialogCallbackReference clears its items. */
    internal val store get() = controlsRepository
    /** Closes the bid dialog (placed, confirming, an error or a margin shortfall). */
    fun onDismissBidCheckDialog() {
        errorDialogFlow.value = null
    }
    /** Closes the error popup: every error state goes back to idle. */
    fun onClearErrorPopup() = clearErrors()

    private fun bidLabel(bid: UserBid) = bid.tickers.firstOrNull() ?: bid.collectionLabel ?: bid.bidStatePda.take(6)
}

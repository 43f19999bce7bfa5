/*
 * Keeps the app's card list, per-wallet holdings and per-ticker location series as state flows,
 * built from stored price rows in CardDao, a per-ticker snapshot cache fed by ApiClient, and
 * wallet scan results. fetchAndUpdate fetches snapshots either in full or as changed rows only,
 * merges them into the cache, writes history rows and calls rebuildCards, which skips the rebuild
 * when its input fingerprint has not changed. initHoldings or refreshForWalletSwitch must run
 * first: they set the wallet address that the holdings saves, loadPicked and syncOwnedFromBackend
 * read. The two scan paths share one mutex, apply results through applyScanResult and return a
 * diff of counts. buildPriceSeries and percentChanges read the same snapshot cache for charts.
 */
package app.tensor

import app.history.util.AppUtils
import android.content.Context
import android.os.PowerManager
import api.ApiClient
import api.ErrorStatus2
import api.FetchWalletHoldings
import api.MovementsSuccess
import api.OtherWalletStatus
import api.ScanAckCall
import api.ScanStartCall
import api.fetchScanStatus
import app.forecast.Rng
import app.wallet.QuoteCache
import scandiff.diffCounts
import dorravia.FailedState
import dorravia.IdleScanState
import dorravia.ReadyScanState
import dorravia.ReadyState
import dorravia.RunningScanState
import dorravia.ScanRunningState
import dorravia.ScanDelta
import dorravia.ScanStatus
import dorravia.DorraViaResult
import xyz.elmetor.gibmemestrategist.database.CardDao
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity
import xyz.elmetor.gibmemestrategist.database.HistoryDao
import xyz.elmetor.gibmemestrategist.schemes.CardFetchResult
import xyz.elmetor.gibmemestrategist.schemes.CardHistory
import xyz.elmetor.gibmemestrategist.schemes.CardSnapshot
import xyz.elmetor.gibmemestrategist.schemes.CardSnapshotResponse
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class CardRepository(
    private val context: Context,
    private val cardDao: CardDao,
    private val historyDao: HistoryDao,
    private val gmsApiClient: ApiClient,
    private val prefs: EncryptedStateStore,
    private val powerCalibrationRepository: PowerCalibrationRepository,
) {

    // inputs of the last card build; unchanged inputs skip the rebuild
    private var lastInputs: ReadyCardsInputs? = null

    /**
     * Null until initHoldings or refreshForWalletSwitch runs; while it is null
     * syncOwnedFromBackend returns null, and prefs calls receive null as the wallet.
     */
    @Volatile
    private var walletAddress: String? = null
    /**
     * Starts at 0, so the first refreshOnVisit always passes its age check. Both fetchAndUpdate
     * and refreshOnVisit write it.
     */
    @Volatile
    private var lastRefreshTime = 0L

    /**
     * getSystemService can return null; the isInteractive check in fetchAndUpdate then compares
     * null with false and does not return early.
     */
    private val powerManager = lazy { context.getSystemService(PowerManager::class.java) }

    /**
     * Only rebuildCards writes this.
     */
    private val _cards = MutableStateFlow<List<ReadyCard>>(emptyList())
    val cards: StateFlow<List<ReadyCard>> = _cards.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes after a refresh still receives the latest
     * refresh timestamp.
     */
    private val _refreshed = MutableSharedFlow<Long>(replay = 1, extraBufferCapacity = 0)
    val refreshed: SharedFlow<Long> = _refreshed.asSharedFlow()

    // ticker → last card snapshot, hydrated from the client's cached snapshot
    private val _lastSnapshot = MutableStateFlow(hydrate())

    // serializes syncOwnedFromBackend and triggerConfirmedRescan
    private val fetchMutex = Mutex()

    /**
     * Ticker to count. setHoldingCount and applyScanResult never store a count of zero or less,
     * while initHoldings loads whatever prefs returns.
     */
    private val _holdings = MutableStateFlow<Map<String, Int>>(emptyMap())
    val holdings: StateFlow<Map<String, Int>> = _holdings.asStateFlow()

    /** The cards the wallet holds at least one of. */
    val ownedCards: Flow<List<ReadyCard>> = combine(cards, holdings) { all, held -> all.filter { (held[it.ticker] ?: 0) > 0 } }

    // -- refreshOnVisit guard ------------------------

    private val refreshMutex = Mutex()

    /**
     * Ticker to its scan locations. It is replaced on each applyScanResult, and empty location
     * lists are left out.
     */
    private val _series = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    val series: StateFlow<Map<String, List<String>>> = _series.asStateFlow()

    // -- in-flight guards for card-image fetches --------------------

    val inFlightTickers = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    /**
     * Both sets are concurrent and public; this class only clears them.
     */
    val inFlightCardIds = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /** After a refresh the fetch guards start over, so cards that arrived fetch their images anew. */
    fun purgeOptimisticFingerAccess() {
        inFlightTickers.clear()
        inFlightCardIds.clear()
    }

    // -- hydrate from the client's cached snapshot -----------------------------

    private fun hydrate(): Map<String, CardSnapshot> = try {
        // Runs once as _lastSnapshot's initializer, so the cached read happens while the
        // repository is being constructed. A null response or one without cards gives an empty
        // cache, and any throwable is logged and also gives an empty map.
        val resp = gmsApiClient.readCachedSnapshot()
        if (resp != null && resp.cards.isNotEmpty()) {
            // If tickers repeat, associateBy keeps the last row for each ticker.
            resp.cards.associateBy { it.ticker }
        } else emptyMap()
    } catch (t: Throwable) {
        android.util.Log.w("CardRepository.hydrate", "_lastSnapshot hydrate failed: ${t.javaClass.simpleName}: ${t.message}")
        emptyMap()
    }

    // adjust holdings by delta, clamp at 0, persist.

    suspend fun adjustHolding(ticker: String, delta: Int) {
        // A blank ticker or a zero delta changes nothing and persists nothing.
        if (ticker.isBlank() || delta == 0) return
        // The key is uppercased here, but setHoldingCount stores its key as given, so only this
        // path normalizes case.
        val key = ticker.uppercase()
        val cur = _holdings.value[key] ?: 0
        // Example: a held count of 2 with delta -5 gives -3, clamped to 0, and setHoldingCount
        // then removes the ticker.
        setHoldingCount(key, (cur + delta).coerceAtLeast(0))
    }

    /** The predict trio saved for the current wallet (the picked cards RateFlowUpdater loads). */
    suspend fun loadPicked(): List<String> = prefs.loadPredictTrio(walletAddress)

    /** [applyScanResult] under the name the profile's scan uses. */
    suspend fun storeScanResult(result: DorraViaResult) = applyScanResult(result)

    suspend fun applyScanResult(result: DorraViaResult) {
        // Zero and negative counts are dropped, so the stored map and _holdings only hold tickers
        // with a count of at least 1.
        val map = result.holdings.associate { it.ticker to it.count }
            .filterValues { it > 0 }
            .toMutableMap()
        // Persists before publishing, so collectors of holdings never see counts that prefs does
        // not have.
        prefs.savePredictTrio(walletAddress, map)
        _holdings.value = map
        _series.value = result.holdings
            .associate { it.ticker to it.locations }
            .filterValues { it.isNotEmpty() }
        // Holdings are not part of the rebuild fingerprint, so this may return early; ownedCards
        // still updates because it combines the holdings flow directly.
        rebuildCards()
    }

    suspend fun pollScanStatus(): DorraViaResult {
        // The wall-clock start for the 15-minute limit.
        val t0 = System.currentTimeMillis()
        while (true) {
            val elapsed = System.currentTimeMillis() - t0
            // The limit is checked before each delay, so the last wait can run up to 15 s past 15
            // minutes before the timeout exception is thrown.
            if (elapsed > 15 * 60_000L) throw RuntimeException("SCAN_TIMEOUT")
            // It waits before every poll, including the first. Example: at 40 s elapsed it waits 5
            // s; at 90 s it waits 15 s.
            delay(if (elapsed < 60_000L) 5_000L else 15_000L)
            val status = try {
                withContext(Dispatchers.IO) { gmsApiClient.fetchScanStatus() }
            } catch (e: Exception) { if (e is CancellationException) throw e; null }
            when (status) {
                is ReadyScanState -> return status.result
                is FailedState -> throw RuntimeException(status.error)
                is RunningScanState, IdleScanState, null -> { /* keep polling */ }
            }
        }
    }

    suspend fun rebuildCards() {
        // The three sources of the build: stored price rows, the revealed owned map that supplies
        // manual power, and the snapshot cache.
        val priceMap = cardDao.getAllCards()
        val ownedSet = prefs.getRevealedOwnedMap(walletAddress)
        val resp = _lastSnapshot.value

        // pre-gate: short-circuit BEFORE the expensive sort+map+toList materialization.
        val inputs = ReadyCardsInputs(
            priceMap.size,
            ownedSet.hashCode(),
            if (resp.isEmpty()) 0 else resp.size * 31 +
                resp.values.first().current.hourTs.hashCode() +
                (resp.values.maxOfOrNull { it.projection?.generatedAt ?: 0L } ?: 0L).hashCode(),
            priceMap.maxOfOrNull { it.lastUpdated ?: 0L } ?: 0L,
        )
        // The fingerprint is the price row count, the owned map's hash, a snapshot term and the
        // newest row lastUpdated. The snapshot term is 0 when the cache is empty; otherwise it is
        // size × 31 plus the hash of the first row's hourTs plus the hash of the newest projection
        // generatedAt. Example: 3 rows give 93 plus those two hashes. If the fingerprint equals
        // the last build's, the rebuild is skipped.
        if (inputs == lastInputs) return

        // stored price rows first; otherwise fall back to the snapshot's current values.
        val priceCards = if (priceMap.isNotEmpty()) {
            // When stored rows exist, they alone decide which tickers appear; tickers that exist
            // only in the snapshot are left out.
            priceMap.map {
                CardFetchResult(
                    ticker = it.ticker, cgId = it.cgId, price = it.price,
                    p7d = it.p7d, p24h = it.p24h, volume = it.volume, mcap = it.mcap,
                    fetchedAt = it.lastUpdated ?: 0L, power = it.power
                )
            }
        } else if (resp.isNotEmpty()) {
            // Used only when CardDao is empty. These cards get an empty cgId because the snapshot
            // does not carry one.
            resp.values.map { s ->
                CardFetchResult(
                    ticker = s.ticker, cgId = "", price = s.current.price,
                    p7d = s.current.p7d, p24h = s.current.p24h,
                    volume = s.current.volume, mcap = s.current.mcap,
                    fetchedAt = s.current.hourTs, power = s.current.power
                )
            }
        } else emptyList()

        // For each ticker, snapshot data replaces the stored market values; only cgId comes from
        // the stored row.
        val activeCards = priceCards.map { card ->
            val snapshot = resp[card.ticker]
            if (snapshot != null) {
                // Snapshot-backed cards never use manual power. lastUpdated becomes null when
                // hourTs is 0 or negative.
                ReadyCard(
                    ticker = snapshot.ticker,
                    cgId = card.cgId,
                    price = snapshot.current.price,
                    p24h = snapshot.current.p24h,
                    p7d = snapshot.current.p7d,
                    volume = snapshot.current.volume,
                    mcap = snapshot.current.mcap,
                    power = snapshot.current.power,
                    powerRaw = snapshot.current.powerRaw,
                    powerManual = false,
                    lastUpdated = snapshot.current.hourTs.takeIf { it > 0L },
                    displayName = snapshot.displayName,
                    iconUrl = snapshot.iconUrl,
                    iconUrlSmall = snapshot.iconUrlSmall,
                    bidsAvailable = snapshot.bidsAvailable,
                    history = snapshot.history,
                    projection = snapshot.projection,
                    render = snapshot.render,
                    powerAnchorAgeHours = snapshot.current.powerAnchorAgeHours,
                    priceAnchorAgeHours = snapshot.current.priceAnchorAgeHours,
                    powerHealed = snapshot.current.powerHealed,
                    priceHealed = snapshot.current.priceHealed,
                )
            } else {
                // Without a snapshot, power comes from the revealed owned map; powerManual is true
                // only when that map has an entry for the ticker, and otherwise power is null.
                val manualPower = ownedSet[card.ticker]
                ReadyCard(
                    ticker = card.ticker,
                    cgId = card.cgId,
                    price = card.price,
                    p24h = card.p24h,
                    p7d = card.p7d,
                    volume = card.volume,
                    mcap = card.mcap,
                    power = manualPower,
                    powerRaw = null,
                    powerManual = manualPower != null,
                    lastUpdated = card.fetchedAt.takeIf { it > 0L },
                    displayName = card.ticker,
                    iconUrl = "",
                    iconUrlSmall = "",
                    bidsAvailable = true,
                    history = null,
                    projection = null,
                    render = null,
                    powerAnchorAgeHours = null,
                    priceAnchorAgeHours = null,
                    powerHealed = false,
                    priceHealed = false,
                )
            }
        }

        // The order comes from the comparator Rng(1) and is recomputed on every build that passes
        // the fingerprint gate.
        val shuffled = activeCards.sortedWith(Rng(1))
        _cards.value = shuffled
        // Stored only after the emit, so a build that throws earlier leaves the old fingerprint in
        // place and the next call rebuilds.
        lastInputs = inputs
    }

    suspend fun fetchAndUpdate() {
        // Skips the whole refresh while the screen is not interactive.
        if (powerManager.value?.isInteractive == false) return
        // early render from the cached state before the network round-trip.
        try { rebuildCards() } catch (e: Throwable) {
            // Cancellation is rethrown; any other failure of the early render is only logged, so
            // the network fetch still runs.
            if (e is CancellationException) throw e
            android.util.Log.w("CardRepository.fetchAndUpdate", "early-render buildAndEmitReadyCards failed", e)
        }

        // read pending demand ONCE, thread it through. without a cached snapshot or a pending
        // timestamp the fetch is a full sync.
        val pendingTx = prefs.getPendingTxTimestamp()
        // The fast path needs both a non-empty cache and a positive pending timestamp. Example: a
        // cached cache with a pending timestamp of 0 gives a full sync.
        val fastPath = _lastSnapshot.value.isNotEmpty() && pendingTx > 0L
        val pendingSayTx = if (fastPath) pendingTx else null
        // True exactly when no pending timestamp is passed, that is, on a full sync request.
        val isColdWallet = pendingSayTx == null

        // The call is abandoned after 10 s.
        val resp = withTimeoutOrNull(10_000L) {
            gmsApiClient.getCardSnapshot(pendingSayTx, isColdWallet)
        } ?: run {
            android.util.Log.w("CardRepository.fetchAndUpdate", "block4 getCardSnapshot timeout (>10s)")
            // After a timeout, a default-constructed response goes through the steps below, so the
            // isFullSync branch and cards handling follow its defaults.
            CardSnapshotResponse()
        }

        // A full sync rebuilds the cache only from the returned tickers; cached tickers missing
        // from the response are dropped. An empty card list leaves the cache untouched.
        if (resp.isFullSync) {
            if (resp.cards.isNotEmpty()) {
                // merge each fetched snapshot with the existing cache row; absent market fields are kept from the cache.
                val current = _lastSnapshot.value
                val merged = resp.cards.associate { incoming ->
                    val existing = current[incoming.ticker]
                    // Example: incoming p7d is null and the cached p7d is 4.2, so the merged row
                    // keeps 4.2.
                    incoming.ticker to (if (existing != null) mergeCardSnapshot(incoming, existing) else incoming)
                }
                _lastSnapshot.value = merged
                // On a full sync, serverTime is saved only when cards arrived.
                if (resp.serverTime > 0L) prefs.saveOracleConsumedAt(resp.serverTime)
            }
        } else {
            // fast path: response.cards holds only changed rows; merge them into the existing cache,
            // untouched rows preserved.
            if (resp.cards.isNotEmpty()) {
                // The fast path copies the cache and assigns a new map instead of changing the
                // published one, and tickers not in the response keep their rows.
                val current = _lastSnapshot.value
                val mutable = current.toMutableMap()
                resp.cards.forEach { incoming ->
                    val existing = mutable[incoming.ticker]
                    mutable[incoming.ticker] = if (existing != null) mergeCardSnapshot(incoming, existing) else incoming
                }
                _lastSnapshot.value = mutable
            }
            // Unlike the full sync, this saves serverTime even when no rows changed.
            if (resp.serverTime > 0L) prefs.saveOracleConsumedAt(resp.serverTime)
        }

        // install the projection axis from the first snapshot carrying one.
        _lastSnapshot.value.values.firstNotNullOfOrNull { it.projection?.toTimeGrid() }?.let {
            // The first snapshot in map order that carries a projection sets the axis; if none
            // carries one, the installed axis stays as it was.
            PredictionCalculator.installAxis(it)
        }

        // Saved on every run that gets this far, including after a timeout.
        prefs.saveOracleClosedAt(System.currentTimeMillis())

        // Each row that arrived becomes a history point (gib_history, one an hour per ticker), which
        // the card history chart reads; each ticker keeps its latest 500 (AppUtils).
        AppUtils.insertGibSnapsCapped(historyDao, resp.cards.map { s ->
            GibHistoryEntity(ticker = s.ticker, ts = s.current.hourTs, power = s.current.power, p7d = s.current.p7d,
                p24h = s.current.p24h, price = s.current.price, volume = s.current.volume, mcap = s.current.mcap)
        })

        // The second build sees the merged cache; new rows, a new first-row hourTs or a new
        // projection generatedAt change the fingerprint.
        rebuildCards()

        // tryEmit does not suspend. The timestamp is the completion time of this fetch.
        _refreshed.tryEmit(System.currentTimeMillis())
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Turns each cached ticker's aligned history arrays into timestamped points. Sample i is
     * placed at startTs plus i cadence intervals, and non-finite values become gaps.
     */
    fun buildPriceSeries(): Map<String, List<PriceSnap>> {
        val snapshot = _lastSnapshot.value
        if (snapshot.isEmpty()) return emptyMap()

        val result = mutableMapOf<String, List<PriceSnap>>()
        for ((ticker, entity) in snapshot) {
            val history = entity.history
            // aligned arrays: sample i sits at startTs + i * cadence.
            val intervalMs = (if (history.cadenceHours > 0) history.cadenceHours else 1) * 3_600_000L
            // Arrays of different lengths are read up to the longest one; getOrNull yields null
            // past the end of a shorter array.
            val n = maxOf(history.power.size, history.price.size, history.p7d.size)
            val series = ArrayList<PriceSnap>(n)
            for (i in 0 until n) {
                val price = history.price.getOrNull(i).finiteOrNull()
                val power = history.power.getOrNull(i).finiteOrNull()
                if (price == null && power == null) continue // skip samples with neither price nor power
                series += PriceSnap(
                    ts = i * intervalMs + history.startTs,
                    price = price,
                    p7d = history.p7d.getOrNull(i).finiteOrNull(),
                    power = power,
                )
            }
            result[ticker] = series
        }
        // Tickers whose samples all lacked both price and power are omitted.
        return result.filter { it.value.isNotEmpty() }
    }

    /**
     * Returns each ticker's raw power or price history list, as selected by mode, without
     * transforming the values.
     */
    fun percentChanges(mode: PercentKind): LinkedHashMap<String, List<Double?>> {
        val src = _lastSnapshot.value
        val pick: (CardHistory) -> List<Double?> = when (mode) {
            PercentKind.POWER -> { h -> h.power }
            PercentKind.PRICE -> { h -> h.price }
        }
        // LinkedHashMap keeps the snapshot map's iteration order for the tickers.
        val out = LinkedHashMap<String, List<Double?>>(src.size)
        for ((ticker, entity) in src) out[ticker] = pick(entity.history)
        return out
    }

    /**
     * Sets the active wallet and loads its holdings from prefs.
     */
    suspend fun initHoldings(wallet: String?) {
        // wallet-drift guard: a caller-passed wallet that differs from the persisted one is logged.
        val committed = prefs.fetchPortfolio()
        // A mismatch is only logged; the caller's wallet is still adopted.
        if (wallet != null && committed != null && wallet != committed) {
            // Only the first 8 characters of each address are logged.
            android.util.Log.w("CardRepository", "initHoldings wallet-drift: arg=${wallet.take(8)}… tier=${committed.take(8)}…")
        }
        // The address is set before holdings are loaded, so later saves go to this wallet.
        walletAddress = wallet
        // Stored values are converted with toInt.
        _holdings.value = prefs.getHoldingsByKey(wallet).mapValues { it.value.toInt() }
    }

    /**
     * Runs the same steps as initHoldings, with a different log tag.
     */
    suspend fun refreshForWalletSwitch(wallet: String?) {
        // loads holdings for the wallet being switched to; a caller-passed wallet that
        // differs from the persisted one is logged.
        val committed = prefs.fetchPortfolio()
        if (wallet != null && committed != null && wallet != committed) {
            android.util.Log.w("CardRepository", "refreshForWalletSwitch wallet-drift: arg=${wallet.take(8)}… tier=${committed.take(8)}…")
        }
        walletAddress = wallet
        _holdings.value = prefs.getHoldingsByKey(wallet).mapValues { it.value.toInt() }
    }

    /**
     * Refreshes only when the last refresh is at least minAgeMs old. Example: with minAgeMs of
     * 60,000 and a refresh 30 s ago, it returns at once.
     */
    suspend fun refreshOnVisit(minAgeMs: Long) {
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime < minAgeMs) return
        refreshMutex.withLock {
            // Checked again inside the lock, so a caller that waited on the lock returns when the
            // refresh it waited on has just finished.
            if (System.currentTimeMillis() - lastRefreshTime < minAgeMs) return
            try {
                // fetchAndUpdate may return early when the screen is not interactive; the
                // calibration refresh and the timestamp below still run.
                fetchAndUpdate()
                // An exception here skips the timestamp update, so the next visit tries again.
                powerCalibrationRepository.refreshCalibration("https://gms.example/gms")
                lastRefreshTime = System.currentTimeMillis()
            } catch (e: Exception) {
                // Cancellation is rethrown; other failures are logged and the lock is released.
                if (e is CancellationException) throw e
                android.util.Log.w("CardRepository.refreshOnVisit", "failed", e)
            }
        }
    }

    /**
     * Replaces the whole map. A count of 0 or less removes the ticker, and the key is used without
     * case changes.
     */
    suspend fun setHoldingCount(ticker: String, count: Int) {
        val m = _holdings.value.toMutableMap()
        if (count <= 0) m.remove(ticker) else m[ticker] = count
        // Persists before publishing, the same order applyScanResult uses.
        prefs.savePredictTrio(walletAddress, m)
        _holdings.value = m
    }

    /** Fetches the owned cards from the backend (falling back to the scan status), applies them and
     *  returns the holdings delta; null when holdings are not loaded yet or the fetch failed.
     *  On the first sync for the wallet the quotes are updated and the wallet is flagged. */
    suspend fun syncOwnedFromBackend(wallet: String?): ScanDelta? = fetchMutex.withLock {
        // The wallet argument is only logged; the stored address decides which wallet is synced
        // and flagged.
        val address = walletAddress
        if (address == null) {
            android.util.Log.i("CardRepository", "syncOwnedFromBackend($wallet): holdings not loaded yet; skipped")
            return@withLock null
        }
        // Captured before the fetch, so the returned delta is measured against the holdings as
        // they were when the sync started.
        val before = _holdings.value
        // The adopted flag decides whether the first-sync quote update and saveManualPower run
        // below.
        val adopted = prefs.isBeOwnedAdopted(address)
        android.util.Log.i("CardRepository", "syncOwnedFromBackend: $wallet (announce=${!adopted})")
        val payload = try {
            withContext(Dispatchers.IO) { FetchWalletHoldings(gmsApiClient)() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            android.util.Log.w("CardRepository", "wallet/owned threw", e)
            return@withLock null
        }
        // MovementsSuccess yields its result, OtherWalletStatus falls back to a scan-status probe,
        // and ErrorStatus2 is logged and yields null.
        val result: DorraViaResult? = when (payload) {
            is MovementsSuccess -> {
                android.util.Log.i("CardRepository", "wallet/owned: ${payload.result.totals.cardCount} cards, ${payload.movementsApplied} movement(s) applied")
                payload.result
            }
            is OtherWalletStatus -> {
                val status = try {
                    withContext(Dispatchers.IO) { gmsApiClient.fetchScanStatus() }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    android.util.Log.w("CardRepository", "scan status probe failed", e)
                    null
                }
                // A ready scan is used, a running scan is awaited, and any other status or a
                // failed probe yields null.
                when (status) {
                    is ReadyScanState -> status.result
                    is RunningScanState -> {
                        android.util.Log.i("CardRepository", "auto-seed scan in flight; awaiting it")
                        try {
                            // Can hold fetchMutex for up to about 15 minutes, and
                            // triggerConfirmedRescan waits for it the whole time.
                            pollScanStatus()
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            android.util.Log.w("CardRepository", "auto-seed scan failed", e)
                            null
                        }
                    }
                    else -> null
                }
            }
            is ErrorStatus2 -> { android.util.Log.w("CardRepository", "wallet/owned: ${payload.errorMsg}"); null }
        }
        // No result means holdings, prefs and quotes are left unchanged.
        if (result == null) return@withLock null
        applyScanResult(result)
        // The delta compares the counts captured before the fetch with the applied result.
        val delta = diffCounts(before, result)
        // Wallets already adopted skip the quote update and saveManualPower.
        if (adopted) return@withLock delta
        // first sync for this wallet: update quotes and flag the wallet.
        QuoteCache.updateQuotes(delta)
        prefs.saveManualPower(address)
        delta
    }

    /**
     * Confirmed rescan: scan → apply → acknowledge → diff. Returns the holdings delta. While the scan
     * is still running it polls until the result is ready.
     */
    suspend fun triggerConfirmedRescan(wallet: String?, previous: Map<String, Int>?): ScanDelta? = fetchMutex.withLock {
        android.util.Log.i("CardRepository", "triggerConfirmedRescan: $wallet")
        // A caller-supplied map overrides the current holdings as the baseline for the delta.
        val before = previous ?: _holdings.value
        // Exceptions from starting the scan or from polling are not caught, so they propagate to
        // the caller without applying anything.
        val result = when (val s = withContext(Dispatchers.IO) { ScanStartCall(gmsApiClient).execute() }) {
            is ReadyState -> s.result
            is ScanRunningState -> pollScanStatus()
        }
        applyScanResult(result)
        val delta = diffCounts(before, result)
        // Unlike syncOwnedFromBackend, the quotes are updated on every confirmed rescan.
        QuoteCache.updateQuotes(delta)
        try {
            // best-effort acknowledge: a failure here must not void the completed scan+apply+diff.
            withContext(Dispatchers.IO) { ScanAckCall(gmsApiClient, result.scannedAt).execute() }
        } catch (e: Exception) {
            // Cancellation is rethrown; any other acknowledge failure is ignored and the delta is
            // still returned.
            if (e is CancellationException) throw e
        }
        delta
    }

    /** [syncOwnedFromBackend] under the name its compiled state machine (MultiStepContinuation) calls. */
    suspend fun syncOwnedFromBackend2(wallet: String?): ScanDelta? = syncOwnedFromBackend(wallet)

    /**
     * Example: finiteOrNull turns NaN, infinity and null into null, and leaves 1.5 unchanged.
     */
    private companion object {
        /** non-finite values (NaN/Inf) and nulls become null, i.e. a gap. */
        fun Double?.finiteOrNull(): Double? = this?.takeIf { it.isFinite() }

        /**
         * merge a fetched snapshot row with the existing cache row: each absent
         * market field (p7d, p24h, mcap, volume), each absent anchor field and an
         * absent projection fall back to the existing row's value.
         */
        internal fun mergeCardSnapshot(
            incoming: CardSnapshot, existing: CardSnapshot,
        ): CardSnapshot {
            // Each non-null incoming value wins and the cached row fills only the nulls. All other
            // incoming fields, such as price and power, replace the cached ones without fallback.
            val cur = incoming.current
            val prevCur = existing.current
            return incoming.withCurrentAndProjection(
                current = cur.withUpdatedMarket(
                    p7d = cur.p7d ?: prevCur.p7d,
                    p24h = cur.p24h ?: prevCur.p24h,
                    mcap = cur.mcap ?: prevCur.mcap,
                    volume = cur.volume ?: prevCur.volume,
                    powerAnchorHour = cur.powerAnchorHour ?: prevCur.powerAnchorHour,
                    powerAnchorAgeHours = cur.powerAnchorAgeHours ?: prevCur.powerAnchorAgeHours,
                    priceAnchorHour = cur.priceAnchorHour ?: prevCur.priceAnchorHour,
                    priceAnchorAgeHours = cur.priceAnchorAgeHours ?: prevCur.priceAnchorAgeHours,
                ),
                projection = incoming.projection ?: existing.projection,
            )
        }
    }
}

package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.FailureOutcome
import api.Quote
import api.SwapToken
import api.TokenSwapCatalog
import app.compose.screen.AuthCallback
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.HourSelectionStore
import app.tensor.SchemeController
import app.tensor.TensorRepository2
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import wallet.auth.ErrorMessages
import wallet.auth.SolanaRpcClient
import wallet.auth.WalletAuthController
import wallet.auth.WalletAuthState
import wallet.auth.WalletType
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class SwapViewModel(
    internal val api: ApiClient,
    private val walletAuth: WalletAuthController,
    internal val prefs: EncryptedStateStore,
    internal val controls: HourSelectionStore,
    private val cards: CardRepository,
    private val tensor: TensorRepository2,
    tiers: AccountRepository,
    forecastModes: SchemeController,
    private val rpc: SolanaRpcClient,
    private val walletErrors: ErrorMessages,
) : ViewModel() {
    val catalog = MutableStateFlow<TokenSwapCatalog?>(null)
    val catalogFlow = catalog.asStateFlow()

    val fromToken = MutableStateFlow<String?>(null)
    val fromTokenFlow = fromToken.asStateFlow()
    val toToken = MutableStateFlow("SOL")
    val toTokenFlow = toToken.asStateFlow()
    val selectedToken = MutableStateFlow<String?>(null)
    val selectedTokenFlow = selectedToken.asStateFlow()
    val amountInput = MutableStateFlow("")
    val amountInputFlow = amountInput.asStateFlow()
    val swapState = MutableStateFlow<SwapState>(SwapState.Idle)
    val swapStateFlow = swapState.asStateFlow()
    val quote = MutableStateFlow<Quote?>(null)
    val quoteFlow = quote.asStateFlow()

    /**
     * Entries without a ticker are skipped. With duplicate tickers, the last one wins.
     */
    val prices: StateFlow<Map<String, Double>> = cards.cards.map { it.mapNotNull { c -> c.price?.let { p -> c.ticker to p } }.toMap() }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    val priceFlow: StateFlow<Map<String, Double>> = prices
    val routesFlow = quote.map { it?.router }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val solPrice = MutableStateFlow<Double?>(null)
    val solPriceFlowAlt = solPrice.asStateFlow()

    val balances = MutableStateFlow<Map<String, Double>>(emptyMap())
    val balancesFlow = balances.asStateFlow()
    val solBalanceLamports = MutableStateFlow<Long?>(null)
    val balanceLoading = MutableStateFlow(false)
    val balanceLoadingFlow = balanceLoading.asStateFlow()
    val walletError = MutableStateFlow<String?>(null)
    val walletErrorFlow = walletError.asStateFlow()
    val lastRefreshMillis = MutableStateFlow(0L)
    val lastRefreshFlow = lastRefreshMillis.asStateFlow()
    val lastQuoteMillis = MutableStateFlow(0L)
    val lastQuoteFlow = lastQuoteMillis.asStateFlow()

    val quoteError = MutableStateFlow<SwapFailed?>(null)
    val quoteErrorFlow = quoteError.asStateFlow()
    /** The priority fee picked for the swap (Callback case 19), saved through SchemeCallJob. */
    val priorityFee = MutableStateFlow<Long?>(null)

    val quoteRoute = quote.map { it?.router }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Volatile so a write from one coroutine thread is seen by the others.
     */
    @Volatile
    internal var submitting = false
    val feeTier = tiers.account

    val forecastMode = forecastModes.scheme

    val routes: StateFlow<List<String>> = quote.map { listOfNotNull(it?.router) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val txStatus: StateFlow<Boolean?> = quote.map { it?.built }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val slippage = controls.selectedHour

    /**
     * With duplicate tickers, the last card's history wins.
     */
    val markets: StateFlow<Map<String, List<Double>>> = cards.cards.map { it.associate { c -> c.ticker to (c.history?.price?.filterNotNull() ?: emptyList()) } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val marketsFlow: StateFlow<Map<String, Double>> = cards.cards.map { it.associate { c -> c.ticker to (c.p24h ?: 0.0) } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** The last SOL price, quote, quote time and SOL balance come back from the preferences; the catalog load waits for them, so they never replace newer ones. */
    internal val restoreJob = viewModelScope.launch {
        LoadFlowContinuation(this@SwapViewModel)(this)
        LoadStateContinuation(this@SwapViewModel)(this)
        LoadWalletJob(this@SwapViewModel)()
        LoadBalanceJob(this@SwapViewModel)()
    }

    init {
        viewModelScope.launch {
            // Reload balances whenever a wallet is connected.
            walletAuth.state
                .filter { it is WalletAuthState.Connected }
                .collectLatest { loadBalances() }
        }
        viewModelScope.launch {
            controls.selectedTickers.collect { applyTokenSelection(it) }
        }
        viewModelScope.launch {
            // Keeps solPrice, used by priceOrNull for "SOL", in step with the feed.
            catalog.collect { c -> c?.solUsd?.let { solPrice.value = it } }
        }
        viewModelScope.launch {
            // Any edit of the amount invalidates a pending quote.
            amountInput.collect { clearSelectionState() }
        }
        viewModelScope.launch {
            // Changing either leg invalidates a pending quote.
            combine(toToken, selectedToken) { from, to -> from to to }
                .collect { clearSelectionState() }
        }
        viewModelScope.launch {
            loadTokens()
            // Balances name the catalog's mints: a wallet connected before the catalog came is read now.
            if (walletAuth.state.value is WalletAuthState.Connected) loadBalances()
        }
        viewModelScope.launch { walletAuth.load() }
        // Each new SOL price, quote, quote time and SOL balance is kept in the preferences once the stored ones are back.
        viewModelScope.launch {
            restoreJob.join()
            launch { solPrice.filterNotNull().collect { prefs.saveSolPrice(it) } }
            launch { quote.filterNotNull().collect { prefs.saveQuote(it) } }
            launch { solBalanceLamports.filterNotNull().collect { prefs.saveBalance(it) } }
            lastQuoteMillis.filter { it > 0L }.collect { prefs.saveLastQuoteMillis(it) }
        }
    }

    /**
     * Seats a single-ticker chart selection in the swap's token legs.
     * Selections of any other size, or made while submitting, are ignored.
     */
    fun applyTokenSelection(set: Set<String>) {
        if (set.size != 1 || submitting) return
        val ticker = set.first().uppercase()
        val catalog = catalog.value ?: return
        val token = catalog.tokens.find { it.ticker.equals(ticker, ignoreCase = true) } ?: return
        // When spending SOL or USDC, the chart pick always becomes the received token.
        val isBuy = toToken.value in listOf("SOL", "USDC")
        if (!isBuy && selectedToken.value != null) {
            // Returning early on the same ticker keeps an existing quote alive.
            if (selectedToken.value == token.ticker) return
            // Stores the catalog's spelling of the ticker, not the uppercased input.
            selectedToken.value = token.ticker
        } else if (isBuy) {
            if (selectedToken.value == token.ticker) return
            selectedToken.value = token.ticker
        } else {
            // No token picked yet and not spending SOL/USDC: replace toToken
            if (toToken.value == token.ticker) return
            toToken.value = token.ticker
        }
        clearSelectionState()
    }

    /** Reads the token and native SOL balances of the stored wallet. */
    suspend fun loadBalances() {

        tensor.loadBalances()
        val wallet = try {
            prefs.fetchPortfolio()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        // Also covers a failed read, which yields null above.
        if (wallet.isNullOrBlank()) {
            walletError.value = "No connected wallet on this device yet."
            return
        }
        // Without a catalog no mint can be named, so the existing balances are kept.
        val catalog = catalog.value ?: return
        val symbols = HashMap<String, String>()
        catalog.tokens.forEach { symbols[it.mint] = it.ticker }
        catalog.pairingCurrencies.forEach { symbols[it.mint] = it.ticker }
        walletError.value = null
        val byMint = try {
            rpc.tokenBalancesByMint(wallet)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            walletError.value = e.message ?: "Balance read failed."
            balanceLoading.value = false
            return
        }
        val align = HashMap<String, Double>()
        byMint.forEach { (mint, v) ->
            val s = symbols[mint]
            // Unknown mints and zero balances are dropped, so an absent key means "not held".
            if (s != null && v > 0.0) align[s] = v
        }
        // Replaces the whole map, so tokens sold since the last load disappear.
        balances.value = align
        // A null lamport read keeps the previous SOL balance.
        rpc.lamports(wallet)?.let { solBalanceLamports.value = it }
        balanceLoading.value = true
    }

    /** Once a swap has landed, the wallet's balances are read again. */
    suspend fun awaitConfirmation() = loadBalances()

    /** Maps a backend failure code to a swap error state; unknown codes become QUOTE_FAILED. */
    fun mapSwapError(failure: FailureOutcome): SwapFailed {
        val code = failure.detail
        val detail = when (failure.reason) {
            "PRICE_IMPACT_UNREADABLE" -> SwapErrorCode.PRICE_IMPACT_UNREADABLE to ""
            "DECIMALS_UNKNOWN" -> SwapErrorCode.DECIMALS_UNKNOWN to code
            "NOT_ON_SOLANA", "EXCLUDED", "BAD_PAIR" -> SwapErrorCode.NOT_SWAPPABLE to code
            "PRICE_IMPACT_TOO_HIGH" -> SwapErrorCode.PRICE_IMPACT_TOO_HIGH to code
            "SAME_MINT" -> SwapErrorCode.SAME_TOKEN to ""
            "BAD_AMOUNT" -> SwapErrorCode.BAD_AMOUNT to ""
            "SWAP_DISABLED" -> SwapErrorCode.SWAP_DISABLED to ""
            else -> SwapErrorCode.QUOTE_FAILED to code
        }
        return SwapFailed(detail.first, detail.second)
    }

    suspend fun connectWallet(quoted: Quote) {
        swapState.value = SwapState.Connecting
        val walletType = readWalletType()
        // Throws if the quote carries no transaction, so only execute results belong here.
        val encoded = quoted.transaction!!
        val callback = AuthCallback(10, this@SwapViewModel, quoted)
        when (walletType) {
            WalletType.SEED_VAULT -> {
                val sender: ActivityResultSender? = walletAuth.activityResultSender
                val adapter: MobileWalletAdapter? = walletAuth.walletAdapter
                if (sender == null || adapter == null) {
                    // Reported through the callback, so no signing is attempted.
                    callback.onError("WALLET_NOT_BOUND")
                } else {
                    walletAuth.scope.launch { walletAuth.signPartialWithAdapter(encoded, callback, adapter, sender) }
                }
            }

            WalletType.SOLFLARE -> walletAuth.signPartial(encoded, "solflare", callback)
            WalletType.BACKPACK -> walletAuth.signPartial(encoded, "backpack", callback)
            WalletType.PHANTOM -> walletAuth.signPartial(encoded, "phantom", callback)
        }
    }

    /**
     * A missing or unrecognised stored value falls back to SEED_VAULT.
     */
    suspend fun readWalletType(): WalletType = when (prefs.fetchLocalSnapshot()) {
        "phantom" -> WalletType.PHANTOM
        "solflare" -> WalletType.SOLFLARE
        "backpack" -> WalletType.BACKPACK
        else -> WalletType.SEED_VAULT
    }

    /** Decimals of `mint`: pairing currencies first, then 9 for SOL, then the
     *  catalog tokens. Null when unknown.
     */
    fun decimalsOf(mint: String?): Int? {
        mint ?: return null
        val catalog = catalog.value
        // The lookups compare against ticker, so callers pass tickers. A pairing-currency entry
        // for SOL overrides the fixed 9.
        catalog?.pairingCurrencies?.firstOrNull { it.ticker == mint }?.let { return it.decimals }
        return when (mint) {
            "SOL" -> 9
            else -> catalog?.tokens?.firstOrNull { it.ticker == mint }?.decimals
        }
    }

    /** Puts the swap into an error state. */
    fun setError(c: SwapErrorCode, s: String) {
        swapState.value = SwapFailed(c, s)
    }

    fun reset() {
        swapState.value = SwapState.Idle
        submitting = false
    }

    /** Fills [amountInput] with `percent` of `balance`, rounded down to the
     *  token's decimals. 100% or more uses the whole balance.
     */
    fun fillAmountByPercent(percent: Int, balance: Double?) {
        if (submitting) return
        // Null, zero or negative balances are ignored.
        val b = balance?.takeIf { it > 0.0 } ?: return
        val decimals = decimalsOf(toToken.value) ?: return
        val value = BigDecimal.valueOf(b)
        val scaled = if (percent >= 100) {
            value.setScale(decimals, RoundingMode.DOWN)
        } else {
            // Truncates to the spending token's decimals, e.g. 50% of 2.5 with 6 decimals is
            // 1.250000, and 33% of 0.1 with 9 decimals is 0.033000000.
            value.multiply(BigDecimal.valueOf(percent.toLong())).divide(BigDecimal.valueOf(100), decimals, RoundingMode.DOWN)
        }
        // A share that truncates to zero, such as 1% of 0.000000001 SOL, leaves the field
        // unchanged.
        if (scaled <= BigDecimal.ZERO) return
        // stripTrailingZeros can give exponent form (10.000 becomes 1E+1), so toPlainString is
        // needed to write "10"; 1.250000 is written as "1.25".
        amountInput.value = (if (scaled.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else scaled.stripTrailingZeros()).toPlainString()
        clearSelectionState()
    }

    /** Pairing currencies followed by the held catalog tokens, highest value first. */
    fun tokensWithBalance(balances: Map<String, Double>, prices: Map<String, Double>): List<SwapToken> {
        val allTokens = catalog.value?.tokens ?: emptyList()
        // Together with tokensWithoutBalance this splits the catalog tokens on balance > 0.
        val filtered: List<SwapToken> = allTokens.filter { (balances.get(it.ticker) ?: 0.0) > 0.0 }
        val score = Comparator<SwapToken> { a, b ->
            val balanceA = balances.get(a.ticker) ?: 0.0
            val balanceB = balances.get(b.ticker) ?: 0.0
            val priceA = priceOrNull(a.ticker, prices) ?: 0.0
            val priceB = priceOrNull(b.ticker, prices) ?: 0.0
            // Dollar value first; ties broken by token quantity.
            val d = (balanceB * priceB).compareTo(balanceA * priceA)
            if (d != 0) d else balanceB.compareTo(balanceA)
        }
        // Falls back to SOL when the catalog lists no pairing currencies.
        val buyable: List<SwapToken> = catalog.value?.pairingCurrencies?.ifEmpty { listOf(SwapToken("SOL", "", 9, false, true)) } ?: emptyList()
        return buyable + filtered.sortedWith(score)
    }

    /** Tokens NOT held (balance == 0 or absent), alphabetical by ticker. */
    fun tokensWithoutBalance(balances: Map<String, Double>): List<SwapToken> {
        val allTokens = catalog.value?.tokens ?: emptyList()
        val filtered = allTokens.filter { (balances.get(it.ticker) ?: 0.0) <= 0.0 }
        return filtered.sortedWith(compareBy { it.ticker })
    }

    /** Drops a pending quote and the quote error; never touches `selectedToken`. */
    fun clearSelectionState() {
        // Only a Quoted state is dropped. Errors and in-flight states stay as they are.
        if (swapState.value is SwapState.Quoted) swapState.value = SwapState.Idle
        quoteError.value = null
    }

    /** Validates the pair and amount, then requests a quote, or runs the swap when `execute` is set. */
    fun submitSwap(execute: Boolean) {
        // Checks run in this order, and the first failure sets a SwapFailed and returns with
        // submitting still false.
        if (submitting) return
        val catalog = catalog.value
        if (catalog == null) {
            setError(SwapErrorCode.CATALOG_NOT_LOADED, "")
            return
        }
        if (!catalog.enabled) {
            setError(SwapErrorCode.SWAP_DISABLED, "")
            return
        }
        // toToken is the token spent and selectedToken the token received, matching the decimals
        // used by fillAmountByPercent.
        val input = toToken.value
        val output = selectedToken.value
        if (output == null) {
            setError(SwapErrorCode.NO_TOKEN_PICKED, "")
            return
        }
        if (input == output) {
            setError(SwapErrorCode.SAME_TOKEN, "")
            return
        }
        val inputDecimals = decimalsOf(input)
        if (inputDecimals == null) {
            setError(SwapErrorCode.DECIMALS_UNKNOWN, input)
            return
        }
        if (decimalsOf(output) == null) {
            setError(SwapErrorCode.DECIMALS_UNKNOWN, output)
            return
        }
        val text = amountInput.value.trim()
        // Amount in atomic units; null when missing, unparsable or not positive.
        var atomic: String? = null
        if (text.isNotEmpty()) {
            val amount = try {
                BigDecimal(text)
            } catch (e: Exception) {
                null
            }
            if (amount != null && amount > BigDecimal.ZERO) {
                // Converts to atomic units, rounding down: "1.5" with 6 decimals is 1500000, while
                // "0.0000001" with 6 decimals becomes 0 and is rejected.
                val units = amount.movePointRight(inputDecimals).setScale(0, RoundingMode.DOWN)
                if (units > BigDecimal.ZERO) atomic = units.toBigInteger().toString()
            }
        }
        if (atomic == null) {
            if (execute) {
                setError(SwapErrorCode.BAD_AMOUNT, "")
                return
            }
            // A quote may be requested without an amount, in which case an empty string is sent.
            // Executing requires a positive atomic amount.
            atomic = ""
        }
        // Set before the launch so repeated taps are dropped. Failures and plain quotes clear it.
        // After an executed quote it stays set until reset().
        submitting = true
        swapState.value = if (execute) SwapState.Submitting else SwapState.Quoting
        val amount: String = atomic
        viewModelScope.launch {
            when (val result = api.requestSwap(input, output, amount, execute)) {
                is FailureOutcome -> {
                    swapState.value = mapSwapError(result)
                    submitting = false
                }
                is Quote -> {
                    quote.value = result
                    lastQuoteMillis.value = System.currentTimeMillis()
                    if (execute) {
                        // Leaves swapState at Connecting and submitting set. The wallet callback
                        // takes over from here.
                        connectWallet(result)
                    } else {
                        swapState.value = SwapState.Quoted
                        submitting = false
                    }
                }
            }
        }
    }

    /**
     * USDC is priced at 1.0. SOL comes from the tensor feed and is null until it arrives.
     */
    fun priceOrNull(mint: String?, prices: Map<String, Double>): Double? = when (mint) {
        null -> null
        "SOL" -> solPrice.value
        "USDC" -> 1.0
        else -> prices[mint]
    }

    /** [priceOrNull] under the name the held-token comparator (ScoreComparator) calls. */
    fun priceOf(mint: String?, prices: Map<String, Double>): Double? = priceOrNull(mint, prices)

    fun balanceOrNull(mint: String?, balances: Map<String, Double>, hasBalances: Boolean, nativeSol: Long?): Double? = when {
        mint == null -> null
        // Lamports to SOL, e.g. 1_500_000_000 is 1.5. SOL ignores hasBalances.
        mint == "SOL" -> nativeSol?.let { it / 1_000_000_000.0 }
        // Before balances load the amount is unknown (null). After loading, an absent key means
        // 0.0.
        !hasBalances -> null
        else -> balances[mint] ?: 0.0
    }

    /** SOL's own series, nothing for USDC or no ticker, otherwise the card's series. */
    fun <T> seriesFor(ticker: String?, cardMap: Map<String, List<T>>, sol: List<T>): List<T> = when (ticker) {
        null -> emptyList()
        "SOL" -> sol
        "USDC" -> emptyList()
        else -> cardMap[ticker] ?: emptyList()
    }

    // The swap's result dialogs and the price check (ActionLambda cases 3-13) call these.
    /** Closing a swap result dialog returns the swap to idle. */
    fun onDismissResult() = reset()

    /** The store that keeps the last price check's time. */
    internal val store get() = prefs

    /** The wallet's SOL balance (lamports) under the name LoadBalanceJob restores it by. */
    internal val balance get() = solBalanceLamports

    /** When the next price check is allowed (epoch ms); a check runs at most once every five minutes. */
    val nextPriceCheckAt = MutableStateFlow(0L)

    /** The last price check's answer: the source token and its price; null when there is none. */
    val priceCheck = MutableStateFlow<PriceCheckResult?>(null)

    /** Set while a check or a swap runs ([submitting] under the name the actions read). */
    internal var busy: Boolean
        get() = submitting
        set(value) { submitting = value }

    val walletState: StateFlow<WalletAuthState?> get() = walletAuth.state

    val status = MutableStateFlow(SwapStatus.Idle)

    /** The card prices the swap reads come from the card list: it is fetched again. */
    suspend fun refreshPrices() = cards.refreshOnVisit(0L)

    /** Requests a quote for the current pair and amount, without executing. */
    fun requestQuote() = submitSwap(false)

    /**
     * Checks [symbol]'s price against the freshly fetched card list: the result is the fetched price,
     * or [price] (the one shown before) when the list has none; none at all clears the result.
     */
    suspend fun checkTokenPrice(symbol: String?, price: Double?) {
        try {
            refreshPrices()
            val fresh = priceOf(symbol, cards.cards.value.mapNotNull { c -> c.price?.let { p -> c.ticker to p } }.toMap()) ?: price
            priceCheck.value = fresh?.let { PriceCheckResult(symbol, it) }
        } finally {
            status.value = SwapStatus.Idle
            busy = false
        }
    }

    companion object {
        /** [connectWallet] in the static form its compiled state machine (RefreshContinuation4) calls. */
        @JvmStatic
        suspend fun connectWallet(viewModel: SwapViewModel, quoted: Quote) = viewModel.connectWallet(quoted)

        /** [mapSwapError] in the static form the quote step (TransactionQuoteTask) calls. */
        @JvmStatic
        fun mapSwapError(viewModel: SwapViewModel, failure: FailureOutcome) = viewModel.mapSwapError(failure)

        /** [loadBalances] (its mint-to-ticker map and wallet kept across suspension) in the static
         *  form its compiled state machine (CachedLookupContinuation) calls. */
        @JvmStatic
        suspend fun lookupCached(viewModel: SwapViewModel) = viewModel.loadBalances()
    }
}

/*
 * Holds the shop's cart, quote, checkout and verification state as flows for the UI. Each settled
 * cart edit is quoted through QuoteFetchJob2, and at start a saved, unanswered payment is verified
 * again. Checkout refreshes the shop status, has the wallet sign a SOL or SKR transfer to the
 * owner wallet, and waits for the wallet's callback through a deferred. It then hands the
 * signature to verifyPayment. verifyPayment saves the pending payment under a nonce before calling
 * the server, marks the nonce paid on a reply or a lasting error, and leaves it open on a
 * transient one.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.CartVerifyCall
import api.SkrRateFetch
import app.tensor.AccountRepository
import app.tensor.TensorRepository2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import wallet.auth.ErrorMessages
import wallet.auth.SkrSignContinuation
import wallet.auth.TxCallback
import wallet.auth.WalletAuthController
import xyz.elmetor.gibmemestrategist.schemes.CartItem
import xyz.elmetor.gibmemestrategist.schemes.CartQuote
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyRequest
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * ShopViewModel — cart and Pay & Verify flow.
 */
class ShopViewModel(
    internal val tierRepository: AccountRepository,
    val apiClient: ApiClient,
    val prefs: EncryptedStateStore,
    private val walletAuth: WalletAuthController,
    private val walletErrors: ErrorMessages,
    private val tensorRepository: TensorRepository2,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(ShopUiState())
    val uiState: StateFlow<ShopUiState> = mutableUiState.asStateFlow()

    internal var lastQuery: String? = null
    internal var loading = false

    /**
     * After the first value, each settled change triggers a new quote (see init). clearMessages
     * and a successful verify reset it but keep its currency.
     */
    internal val mutableCart = MutableStateFlow(CartState())
    val cart: StateFlow<CartState> = mutableCart.asStateFlow()

    private val mutableError = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = mutableError.asStateFlow()

    private val mutableBusy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = mutableBusy.asStateFlow()

    private val mutableNotice = MutableStateFlow<String?>(null)
    val notice: StateFlow<String?> = mutableNotice.asStateFlow()

    /**
     * verifyPayment moves this from Verifying to PaymentSuccess or ErrorState, a failed wallet
     * signature in checkout sets ErrorState, and clearCheckoutResult returns it to None.
     */
    internal val mutableVerifyState = MutableStateFlow<VerifyState>(VerifyState.None)
    val verifyState: StateFlow<VerifyState> = mutableVerifyState.asStateFlow()


    internal var verifyJob: Job? = null

    val tiers: StateFlow<TierTable?> = tierRepository.tiers

    /**
     * Same flow as the repository's gmsStatus, which checkout also reads the owner wallet from.
     */
    val tensorPrices: StateFlow<jito.GmsStatus?> = tierRepository.gmsStatus

    /** The names the quote job (QuoteFetchJob2) writes the busy flag, the error and the quote by. */
    internal val _isLoading get() = mutableBusy
    internal val _error get() = mutableError
    /**
     * Null until the quote job writes a first quote.
     */
    internal val _quoteResult = MutableStateFlow<CartQuote?>(null)
    val quote: StateFlow<CartQuote?> = _quoteResult.asStateFlow()

    /** The quote under the name the checkout action (ActionLambda case 1) reads. */
    val cartQuote: StateFlow<CartQuote?> get() = quote

    /** The checkout action's progress; clearCheckoutResult (ActionLambda case 2) sets it back to idle. */
    val checkoutState = MutableStateFlow<CheckoutState>(CheckoutState.Idle)

    /** Drops the checkout's and the verification's result (the result dialog's button). */
    fun clearCheckoutResult() {
        // Resets both, so neither a past checkout nor a past verification is reported again.
        checkoutState.value = CheckoutState.Idle
        mutableVerifyState.value = VerifyState.None
    }

    /** Quotes the settled cart in its currency. */
    private suspend fun fetchPrice(state: CartState) = QuoteFetchJob2(this, state)()

    /** Verifies a payment that an earlier run saved and never got an answer for. */
    private suspend fun resumePendingVerification() = ResumePendingVerifyCoroutine(this).run()

    /**
     * drop(1) skips the empty cart that the StateFlow replays on collection, so no quote is
     * requested before a first edit. For example, three edits 100 ms apart give one quote, 300 ms
     * after the last.
     */
    init {
        // Cart edits are handled once they settle for 300 ms.
        mutableCart
            .drop(1)
            .distinctUntilChanged()
            .debounce(300L)
            .onEach { fetchPrice(it) }
            .launchIn(viewModelScope)
        // Runs beside the cart collector, so a leftover payment is checked without waiting for any
        // cart change.
        viewModelScope.launch { resumePendingVerification() }
    }

    /**
     * Parse a cart JSON string into List<CartItem>.
     */
    internal fun parseCartItems(cartJson: String): ArrayList<CartItem> {
        // Throws JSONException on malformed JSON or on an entry without "type". A missing or
        // JSON-null "n" or "tier" becomes null: [{"type":"x","n":2}] gives one item with quantity
        // 2 and tier null.
        val arr = org.json.JSONArray(cartJson)
        val out = ArrayList<CartItem>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out += CartItem(
                type = o.getString("type"),
                quantity = if (o.has("n") && !o.isNull("n")) o.getInt("n") else null,
                tier = if (o.has("tier") && !o.isNull("tier")) o.getInt("tier") else null,
            )
        }
        return out
    }


    companion object {
    /**
     * Substring checks run in order and the first match wins, so a message holding both 401 and
     * INSUFFICIENT_SOL reads as an expired session. With no match, the caller's label is returned
     * unchanged.
     */
    internal fun toUserMessage(label: String, err: Exception): String {
        val msg = err.message ?: ""
        return when {
            isRateLimited(err) ->
                "Wait a while and try again later."
            msg.contains("401") -> "Session expired. Reconnect wallet."
            msg.contains("403") -> "Forbidden."
            msg.contains("TIER_NOT_UPGRADE") -> "Tier already owned."
            msg.contains("SGT_USER_CANNOT_BUY_PREMIUM") -> "SGT users get Premium for free."
            msg.contains("INSUFFICIENT_SOL") -> "Not enough SOL in wallet to cover the payment."
            msg.contains("AMOUNT_MISMATCH") -> "On-chain amount didn't match expected - payment rejected."
            msg.contains("WRONG_FEE_PAYER") -> "Transaction was signed by a different wallet than the one connected."
            // A bare 408 is treated like TX_NOT_CONFIRMED, and a bare 409 like a signature claimed
            // by another wallet.
            msg.contains("TX_NOT_CONFIRMED") || msg.contains("408") -> "Transaction not yet confirmed. Try again in a moment."
            msg.contains("TX_FAILED_ONCHAIN") -> "On-chain transaction failed. Check wallet for details."
            msg.contains("TX_CLAIMED_BY_OTHER_WALLET") || msg.contains("409") -> "This signature was already used by another wallet."
            msg.contains("TOTAL_EXCEEDS_CAP") || msg.contains("ITEM_EXCEEDS_CAP") -> "Cart over the per-checkout limit."
            msg.contains("SERVER_CONFIG") -> "Server configuration issue - please contact support."
            else -> label
        }
    }

    // True only when the message mentions HTTP 503 and "rate".
    internal fun isRateLimited(err: Exception): Boolean {
        val msg = err.message ?: ""
        if (!msg.contains("503")) return false
        // The "rate" check ignores case: "503 Rate limit" gives true, while "503 Service
        // Unavailable" gives false.
        return msg.lowercase().contains("rate")
    }
    }

    /**
     * Mirror of parseCartItems: a null quantity or tier is left out rather than written, and
     * parseCartItems reads the missing key back as null.
     */
    private fun serializeCartItems(items: List<CartItem>): String {
        val arr = org.json.JSONArray()
        items.forEach {
            arr.put(
                org.json.JSONObject()
                    .put("type", it.type)
                    .apply {
                        it.quantity?.let { q -> put("n", q) }
                        it.tier?.let { t -> put("tier", t) }
                    },
            )
        }
        return arr.toString()
    }

    fun clearMessages() {
        // Empties the cart but keeps the chosen currency.
        mutableCart.value = CartState(currency = mutableCart.value.currency)
        mutableError.value = null
        mutableNotice.value = null
    }

    /**
     * The checkout action (ActionLambda case 1): the quoted total goes from the signed-in wallet to
     * the shop's owner wallet (from the shop balances), SOL over the stored deep-link session, SKR
     * as a token transfer of the SKR rate's mint (SkrSignContinuation: the deep-link session, else
     * Mobile Wallet Adapter), and the payment is then verified under the transfer's signature.
     */
    suspend fun checkout(currency: String, solPrice: Double, skrPrice: Double?, items: ArrayList<CartItem>) {
        try {
            // Progress runs Preparing, Signing, Submitting, and the finally ends it at Idle.
            checkoutState.value = CheckoutState.Preparing
            // Refreshed first because the owner wallet is read from the status below.
            tierRepository.fetchGmsStatus()
            checkoutState.value = CheckoutState.Signing
            // The wallet reports through callbacks, and this deferred turns them into one awaited
            // Result. Only the first complete call counts, so a later callback is ignored.
            val sent = kotlinx.coroutines.CompletableDeferred<Result<String>>()
            val callback = object : TxCallback {
                override fun onSuccess(signature: String) { sent.complete(Result.success(signature)) }
                override fun onError(message: String) { sent.complete(Result.failure(Exception(message))) }
            }
            val owner = tierRepository.gmsStatus.value.ownerWallet
            if (currency == "skr") {
                // A failed rate fetch becomes null and is reported below as SKR_RATE_UNAVAILABLE
                // instead of throwing.
                val mint = runCatching { withContext(Dispatchers.IO) { SkrRateFetch(apiClient).run().mint } }.getOrNull()
                val adapter = walletAuth.walletAdapter
                val sender = walletAuth.activityResultSender
                // SKR has 6 decimals.
                if (adapter == null || sender == null) callback.onError("WALLET_NOT_BOUND")
                else if (mint == null || skrPrice == null) callback.onError("SKR_RATE_UNAVAILABLE")
                else SkrSignContinuation(walletAuth, owner, mint, Math.round(skrPrice * 1_000_000), callback, adapter, sender).run()
            } else {
                // SOL is sent in lamports at 10^9 per SOL: solPrice 0.015 gives 15_000_000.
                walletAuth.sendSolTransfer(owner, Math.round(solPrice * 1_000_000_000), prefs.fetchLocalSnapshot(), callback)
            }
            // Suspends until either callback fires; every branch above ends in one of them.
            val signed = sent.await()
            checkoutState.value = CheckoutState.Submitting
            // A signature goes on to verification. An error becomes a verify ErrorState: for
            // example, WALLET_NOT_BOUND matches no code, so the message shows as "Payment failed:
            // WALLET_NOT_BOUND".
            signed.fold(
                { verifyPayment(it, items, currency, solPrice, currency) },
                { mutableVerifyState.value = VerifyState.ErrorState(toUserMessage("Payment failed: ${it.message}", it as Exception)) },
            )
        } finally {
            // Reached on every exit. An exception is not caught here, so it passes on to the
            // caller after the reset.
            checkoutState.value = CheckoutState.Idle
        }
    }

    /**
     * Reports progress only through verifyState. The pending record is saved before the server
     * call, so a payment whose answer is lost stays on record under its nonce. The nonce is marked
     * paid once the server replies or the failure is lasting, and left open after a transient
     * failure.
     */
    suspend fun verifyPayment(
        signature: String,
        items: ArrayList<CartItem>,
        payCurrency: String,
        totalUsd: Double?,
        currency: String?,
    ) {
        mutableVerifyState.value = VerifyState.Verifying
        val nonce = prefs.getOrCreateNonce()
        try {
            prefs.savePendingTransaction(nonce, signature, serializeCartItems(items), payCurrency)
        } catch (e: Exception) {
            // A failed save is only logged, and verification still goes ahead.
            if (e is CancellationException) throw e
            android.util.Log.w("ShopViewModel", "savePendingTx failed: ${e.message}")
        }
        try {
            val result = withContext(Dispatchers.IO) {
                CartVerifyCall(
                    apiClient,
                    CartVerifyRequest(signature, items, payCurrency),
                )
            }
            // Saved before the result is checked, so a no-success reply also closes the nonce.
            prefs.saveLastPaidNonce(nonce)
            // alreadyProcessed counts as success, so verifying the same signature again still ends
            // in PaymentSuccess.
            if (!result.success && !result.alreadyProcessed) {
                mutableVerifyState.value = VerifyState.ErrorState(
                    "Verification reported no success. Contact support with signature ${signature.take(12)}…",
                )
                return
            }
            mutableVerifyState.value = VerifyState.PaymentSuccess(
                balances = result.balances, purchasedItems = items,
                totalUsd = totalUsd, currency = currency,
            )
            // Refresh account state after the purchase.
            tierRepository.fetchGmsStatus()
            // The repositories are refreshed so that tiers and balances reflect the purchase.
            tierRepository.refreshAll()
            tensorRepository.refresh()
            // The cart is cleared only after a successful verify.
            mutableCart.value = CartState(currency = mutableCart.value.currency)
            mutableError.value = null
        } catch (err: Exception) {
            if (err is CancellationException) throw err
            val msg = err.message ?: ""
            // Codes are matched case-sensitively, while the network, timeout and DNS words ignore
            // case. "Unable to resolve host" is transient; "AMOUNT_MISMATCH" is not.
            val transient =
                msg.contains("408") || msg.contains("503") ||
                    msg.contains("TX_NOT_CONFIRMED") ||
                    msg.contains("RPC_UNAVAILABLE") ||
                    msg.contains("SKR_RATE_UNAVAILABLE") ||
                    msg.lowercase().contains("network") ||
                    msg.lowercase().contains("timeout") ||
                    msg.lowercase().contains("unable to resolve")
            // The nonce stays unpaid here, so the saved record is kept for a later attempt.
            if (transient) {
                mutableVerifyState.value = VerifyState.ErrorState(
                    "Verify failed (network/RPC). Reopen Shop within 90s to retry. " +
                        "Signature ${signature.take(12)}…",
                )
            } else {
                // A lasting failure closes the nonce, just as a server reply does.
                prefs.saveLastPaidNonce(nonce)
                mutableVerifyState.value = VerifyState.ErrorState(
                    toUserMessage(
                        "Verify failed (signature ${signature.take(12)}…)", err,
                    ),
                )
            }
        }
    }

}

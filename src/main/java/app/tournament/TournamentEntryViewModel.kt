package app.tournament

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.SwitchLambda
import api.PayOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import api.EnterVerifyResult
import api.ErrorResult5
import api.PendingState
import api.RecordedState
import api.GmsApi
import api.TournamentApi
import kotlin.jvm.Volatile
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import wallet.auth.WalletAuthController
import wallet.auth.WalletErrors
import wallet.auth.WalletType
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

private const val TAG = "TournamentEnter"

/**
 * FFYL tournament entry: the server builds the entry transaction ([BuildEntryJob]) and later verifies the sent
 * payment ([VerifyEntryJob] → [verify]).
 *
 * Transition / state coordinator: it owns the [EntryUiState] machine, the building flag, and the process-local
 * pending/deck cache. Each job reports back by writing this coordinator's [mutableUiState] (via the shared
 * `viewModel` reference). Fully in-memory (cleared with the process).
 */
class TournamentEntryViewModel(
    internal val gmsApiClient: GmsApi,
    tournamentApiClient: TournamentApi,
    private val walletAuth: WalletAuthController,
    private val walletErrors: WalletErrors,
    private val prefs: EncryptedStateStore,
) : ViewModel() {

    private val mutableResult = MutableStateFlow<EntryUiState?>(null)
    val result: StateFlow<EntryUiState?> = mutableResult.asStateFlow()
    public val mutableUiState = MutableStateFlow<EntryUiState>(EntryUiState.Idle)
    val uiState: StateFlow<EntryUiState> = mutableUiState.asStateFlow()
    internal val mutableToken = MutableStateFlow("SOL")
    val token: StateFlow<String> = mutableToken.asStateFlow()
    private val mutableError = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = mutableError.asStateFlow()

    /** Timeout for the build request. */
    public val timeoutMillis: Long = 30_000L

    /**
     * Set while a build or verify is in flight; written and read from different threads, so it must be
     * `@Volatile`.
     */
    @Volatile internal var building = false

    /** Bumped by [cancel]; a build that completes with a stale value was abandoned by the user and is discarded. */
    @Volatile internal var generation = 0

    @Volatile private var cachedDecks: List<DeckSign> = emptyList()

    /** In-memory only (not persisted). Cleared once the entry is recorded or definitively rejected. */
    @Volatile public var pendingSignature: String? = null

    /** The decks sent with the verify request; cleared once the entry is recorded or definitively rejected. */
    @Volatile internal var decks: List<DeckSign> = emptyList()

    /** Error results tolerated before giving up. */
    private val maxUnresolved = 3

    /** Checks while a previously submitted payment is still confirming. */
    private val maxPendingChecks = 10

    private val pollDelayMillis = 4_000L

    /** Signature shown while the entry confirms on-chain. */
    @Volatile public var currentSignature = ""

    /** Which token the user picked for the current build; sent with the verify request. */
    @Volatile public var payToken: String = "SOL"

    /** The entry fee config with its disclosure ([fetchEntryConfig]); null until loaded. */
    internal val _entryConfig = MutableStateFlow<EntryConfig?>(null)
    val entryConfig: StateFlow<EntryConfig?> = _entryConfig.asStateFlow()

    /** The SKR pay options ([fetchStatus]); null when unknown or unavailable. */
    internal val _payOptions = MutableStateFlow<PayOptions?>(null)
    val payOptions: StateFlow<PayOptions?> = _payOptions.asStateFlow()

    // The entry coroutine files' names for the members above.
    internal val gmsApi get() = gmsApiClient
    internal val _uiState get() = mutableUiState
    internal val _payCurrency get() = mutableToken
    internal val mwaHandler get() = walletAuth
    internal val errors get() = walletErrors
    internal var submitting by ::building
    internal var pendingVerifySig by ::pendingSignature
    internal var pendingDeckIds by ::decks
    internal var pendingTournamentName by ::currentSignature
    internal var pendingPayToken by ::payToken
    internal var entryStarted by ::building
    internal var pendingPaymentSig by ::pendingSignature
    internal var entryTrios by ::decks
    internal var entryAttempt by ::generation
    internal suspend fun verifyPendingEntry(signature: String, total: Int) = verify(signature, total)

    /** Loads the fee config and the pay options for the entry screen. */
    fun loadEntryOptions() {
        viewModelScope.launch { fetchEntryConfig() }
        viewModelScope.launch { fetchStatus() }
    }

    /** Picks the pay currency, "SOL" or "SKR", for the next build. */
    fun selectPayCurrency(currency: String) {
        mutableToken.value = currency
    }

    /**
     * Enters [trios], as the enter button's SwitchLambda (kind 10) does: a payment still unconfirmed is verified
     * again instead of paying twice; else the server builds the entry transaction.
     */
    fun enter(trios: List<List<String>>) {
        SwitchLambda(10, this, trios).invoke()
    }

    /**
     * Matching is exact; any other stored value, including none, yields SEED_VAULT.
     */
    internal suspend fun loadWalletType(): WalletType =
        when (prefs.lastWalletType()) {
            "phantom" -> WalletType.PHANTOM
            "solflare" -> WalletType.SOLFLARE
            "backpack" -> WalletType.BACKPACK
            else -> WalletType.SEED_VAULT   // unset/unknown → default
        }

    /**
     * Polls `verify-ffyl-enter-tx` until the entry is recorded. Pending results are re-checked up to
     * [maxPendingChecks]; error results up to [maxUnresolved].
     */
    internal suspend fun verify(signature: String, total: Int) {
        // Pending and error results are counted separately; the loop ends when either count
        // reaches its limit.
        val startGeneration = generation
        var unresolved = 0
        var pendingChecks = 0
        var lastUnresolved = "Couldn't reach the server to confirm your entry."
        // Once any pending result is seen, the final message says "still confirming", even if
        // later attempts returned errors.
        var sawPending = false

        while (true) {
            if (startGeneration != generation) return
            // Reset on every attempt, so the confirming state returns after each wait; it shows
            // currentSignature, not the signature being verified.
            mutableUiState.value = EntryUiState.TxProgress(
                current = 1, total = total, step = 1,
                label = EntryConfirmingOnChain(currentSignature),
                reached = emptyList(),
            )

            val result = try {
                // The decks list is sent with every attempt, so it must stay set until a final
                // outcome.
                gmsApiClient.verifyFfylEnterTx(signature, payToken, decks)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, "verify-ffyl-enter-tx threw, sig=$signature", e)
                // A thrown call counts as an error result with an empty code, so it uses up one of
                // the maxUnresolved attempts.
                EnterVerifyResult.ErrorResult("Couldn't reach the server to confirm your entry.", "")
            }

            if (startGeneration != generation) return
            when (result) {
                is RecordedState -> {
                    // Cleared only on a recorded or definitively rejected entry.
                    pendingSignature = null
                    decks = emptyList()
                    mutableUiState.value = EntryUiState.Completed(
                        decks = List(total) { i -> DeckGenr(index = i, signature = signature) },
                    )
                    return
                }
                is PendingState -> {
                    pendingChecks++
                    sawPending = true
                    Log.i(TAG, "verify pending $pendingChecks/$maxPendingChecks — sig=$signature")
                    // With the limit at 10, there are at most nine 4-second waits before giving
                    // up.
                    if (pendingChecks < maxPendingChecks) {
                        delay(pollDelayMillis); continue
                    }
                }
                is ErrorResult5 -> {
                    lastUnresolved = result.errorMsg
                    unresolved++
                    Log.w(TAG, "verify unresolved $unresolved/$maxUnresolved — sig=$signature: $lastUnresolved")
                    // Definitive server rejection → show the real reason, no retry.
                    if (result.code == "TX_FAILED_ONCHAIN" || result.code == "TX_NEVER_LANDED" ||
                        lastUnresolved.contains("failed on-chain")) {
                        pendingSignature = null
                        decks = emptyList()
                        mutableUiState.value = EntryUiState.Failed(lastUnresolved)
                        return
                    }
                    // With the limit at 3, there are at most two 4-second waits before giving up.
                    if (unresolved < maxUnresolved) { delay(pollDelayMillis); continue }
                }
            }
            // Reached only when the pending or error limit has been hit.
            break   // attempts exhausted without a recorded result → fall through to the failure card
        }

        // `pendingSignature` and `decks` are kept. Wording differs: still-confirming vs. real failure.
        val msg = if (sawPending) {
            "Your payment was accepted and is still being confirmed — do not pay again. It will finish on its " +
                "own; reopen this screen shortly and your decks will be there."
        } else {
            "$lastUnresolved We couldn't confirm your payment yet. If your wallet shows it was sent, don't pay again — reopen this screen and it will keep checking that payment."
        }
        if (startGeneration != generation) return
        mutableUiState.value = EntryUiState.Failed(msg)
    }

    /** Leaves the results screen; any in-flight build is discarded by bumping [generation]. */
    public fun cancel() {
        mutableUiState.value = EntryUiState.Idle
        building = false
        // Bumped after resetting state, so a build still in flight sees a different generation and
        // discards its result.
        generation += 1   // discard any in-flight build — it's not ours anymore
    }

}

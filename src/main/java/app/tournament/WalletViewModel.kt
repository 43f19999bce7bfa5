package app.tournament

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.FfylPayOptions
import api.UnclaimedRewardsSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wallet.auth.ErrorMessages
import wallet.auth.PhantomWalletType
import wallet.auth.WalletAuthController
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * FFYL reward claims (SwitchingProvider's TournamentViewModel): the claim summary, the currency the
 * payout is asked in with the pay options that decide it, and the claim's state while the server
 * builds the transaction, the wallet signs and sends it and the server verifies it
 * ([claimRewardCoroutine], [loadClaimSummary], [refreshWalletStatus]).
 */
class WalletViewModel(
    val gmsApi: ApiClient,
    val walletAuth: WalletAuthController,
    val walletErrors: ErrorMessages,
    private val prefs: EncryptedStateStore,
) : ViewModel() {

    /** The last claim summary the server gave, or null before the first one. */
    val walletMutable = MutableStateFlow<UnclaimedRewardsSuccess?>(null)

    val statusMutable = MutableStateFlow<ClaimState>(ClaimState.Idle)

    /** The payout currency picked: "SOL" or "SKR". */
    val currencyMutable = MutableStateFlow("SOL")

    /** The pay options (SKR rate), or null when unknown or unavailable. */
    internal val errorMutable = MutableStateFlow<FfylPayOptions?>(null)

    /** Set while a claim runs; a second claim is not started. */
    @Volatile var pending = false

    /** Timeout of the claim build request. */
    val timeoutMs = 30_000L

    /** The wallet the user signed in with; any other stored value means Seed Vault. */
    suspend fun resolveWalletType(): PhantomWalletType =
        when (prefs.lastWalletType()) {
            "phantom" -> PhantomWalletType.PHANTOM
            "solflare" -> PhantomWalletType.SOLFLARE
            "backpack" -> PhantomWalletType.BACKPACK
            else -> PhantomWalletType.SEED_VAULT
        }

    /** Reloads the claim summary. */
    fun connect() {
        viewModelScope.launch { loadClaimSummary() }
    }

    /** Back to no claim in progress. */
    fun reset() {
        statusMutable.value = ClaimState.Idle
        pending = false
    }

    /** Claims the rewards in the picked currency, unless a claim is already running. */
    fun claim() {
        if (pending) return
        pending = true
        statusMutable.value = BuildingStatus
        viewModelScope.launch { claimRewardCoroutine() }
    }

    /** Reloads the summary (FlushJob2). */
    fun updateState() = connect()
}

/** [refreshWalletStatus] as the block the claim dialog launches. */
class RefreshWalletStatus(private val viewModel: WalletViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshWalletStatus()
}

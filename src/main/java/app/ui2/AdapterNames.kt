package app.ui2

import app.animation.LayoutPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import model.Tier
import viewmodel.AuthCallback
import wallet.auth.AuthorizeWithTimeout
import wallet.auth.WalletType

/*
 * The view models and jobs under the names that app/compose/screen/DispatchingFunctionAdapter's
 * cases name them by.
 */

/** The main view model as the adapter's wallet and layout cases (8-10) name it. */
typealias SettingsViewModel = TensorSniperViewModel2

/** The view model that holds the entry-count overlays' preference (adapter case 7). */
typealias OverlayViewModel = SelectionViewModel

/** The deck card list's order: by power or by name (adapter case 21). */
typealias PowerFilter = PowerMode

/**
 * The sign-in with [walletType] as the launched block of adapter case 8, as WalletConnector (out of
 * the build) runs it: Seed Vault over Mobile Wallet Adapter (WALLET_NOT_BOUND without a bound
 * adapter), the others through their deep links. The outcome lands in [TensorSniperViewModel2.statusLabel].
 */
@Suppress("UNUSED_PARAMETER")
fun WalletConnector(viewModel: BiddingViewModel, walletType: WalletType, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val controller = viewModel.walletAuthController
    val callback = object : AuthCallback {
        override fun onSuccess(tier: Tier) { viewModel.statusLabel.value = DefaultInstance.INSTANCE; controller.signIns.value++ }
        override fun onError(message: String) { viewModel.statusLabel.value = ErrorState.INSTANCE }
    }
    if (walletType == WalletType.SEED_VAULT) {
        val sender = controller.activityResultSender
        val adapter = controller.walletAdapter
        if (sender == null || adapter == null) callback.onError("WALLET_NOT_BOUND")
        else AuthorizeWithTimeout(callback, controller, adapter, sender).execute()
    } else {
        controller.connect(walletType.name.lowercase(), callback)
    }
}

/** Saves the layout order [next] (SubmitSchemeAction) as the launched block of adapter case 9. */
@Suppress("UNUSED_PARAMETER")
fun PersistOrderRoutine(viewModel: TensorSniperViewModel2, next: LayoutPreferences, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { SubmitSchemeAction(viewModel, next)(this) }

/** The card order a power chip stands for (AppHelpers.PowerBadge). */
typealias PowerState = PowerMode

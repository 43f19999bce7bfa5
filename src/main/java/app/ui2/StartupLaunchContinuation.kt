/*
 * At startup, loads the stored wallet address and, only if one exists, launches six coroutines on
 * the model's viewModelScope. These are the foreground refresh job, the balance, bid and listing
 * loaders, a sync coroutine and RefreshCoroutine3. None is awaited or ordered after another, so
 * they run concurrently and this continuation returns right after starting them.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartupLaunchContinuation(
    private val model: TensorSniperViewModel2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val walletAddress = model.prefs.loadWalletAddress()
        // Without a stored wallet address, no loader starts.
        if (walletAddress == null) return
        val scope = model.viewModelScope
        scope.launch(
            block = { ForegroundRefreshJob(model)() },
        )
        val scope2 = model.viewModelScope
        scope2.launch(
            block = ForegroundBalancesLoader(model, null) as suspend CoroutineScope.() -> Unit,
        )
        val scope3 = model.viewModelScope
        scope3.launch(
            block = ForegroundBidsLoader(model, null) as suspend CoroutineScope.() -> Unit,
        )
        val scope4 = model.viewModelScope
        scope4.launch(
            block = ForegroundListingsLoader(model, null) as suspend CoroutineScope.() -> Unit,
        )
        val scope5 = model.viewModelScope
        scope5.launch(
            block = { ForegroundSyncCoroutine2(model).run() },
        )
        val scope6 = model.viewModelScope
        scope6.launch(
            block = RefreshCoroutine3(model),
        )
    }

}

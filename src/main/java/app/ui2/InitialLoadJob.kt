/*
 * Runs the main view model's startup steps in a fixed order, writing each result into that view
 * model's mutable flows and fields. The wallet address is stored in mutableErrorMessage and read
 * back later to gate holdings setup and tensor loading. Each repository call has its own
 * try/catch, so one failure is logged and the next step still runs. In steps 4 to 8 and the
 * reconcile call, CancellationException is rethrown so coroutine cancellation still stops the
 * sequence. The tier label is read twice so that it shows prefs as they stand after
 * tierRepository.initialize.
 */
package app.ui2

import android.util.Log
import app.animation.LayoutPreferences
import app.animation.Screen
import app.support.SupportFactory
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/** Initial load sequence of the main view model; a failing step is logged and the sequence goes on. */
class InitialLoadJob(private val viewModel: TensorSniperViewModel2) {

    /**
     * Must be called from a coroutine. The final write to lastRefreshMillis only happens if the
     * sequence is not cancelled first.
     */
    suspend fun run() {
        val prefs = viewModel.prefs
        /* 1. Restore layout preferences */
        prefs.tierWallet()?.let { json ->
            viewModel.mutableUiState.value = try {
                // Malformed JSON throws here and falls to the catch, giving a default
                // LayoutPreferences(). If tierWallet() returns null, mutableUiState keeps its
                // current value.
                val obj = JSONObject(json)
                // optJSONArray yields null when the key is missing or not an array, and that null
                // is passed on to parseBlocks.
                val arr = obj.optJSONArray("unifiedOrder")
                // A missing or non-object "perScreen" leaves po null, so perScreen becomes an
                // empty map.
                val po  = obj.optJSONObject("perScreen")
                // isUnified defaults to true when the key is absent.
                LayoutPreferences(
                    isUnified    = obj.optBoolean("isUnified", true),
                    unifiedOrder = SupportFactory.parseBlocks(arr),
                    perScreen    = buildMap {
                        // Only keys matching a Screen entry name are read. For example,
                        // {"A":[..],"Zzz":[..]}, where only A is a Screen, yields a one-entry map.
                        po?.let { o ->
                            for (l in Screen.entries) {
                                // Screens without an entry are left out
                                o.optJSONArray(l.name)?.let { put(l, SupportFactory.parseBlocks(it)) }
                            }
                        }
                    }
                )
            } catch (_: Exception) { LayoutPreferences() }
        }
        /* 2. Wallet */
        viewModel.mutableErrorMessage.value = prefs.walletAddress()
        /* 3. Tier label */
        viewModel.mutableStatusLabel.value = prefs.refreshState()?.replaceFirstChar { it.uppercaseChar() } ?: "Free"
        /* 4. Tier repository initialization */
        try { viewModel.tierRepository.initialize() } catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "tierRepository.initialize failed", e) }
        /* 5. Re-read tier label */
        viewModel.mutableStatusLabel.value = prefs.refreshState()?.replaceFirstChar { it.uppercaseChar() } ?: "Free"
        /* 6. Holdings setup */
        try { viewModel.cardRepository.initHoldings(viewModel.mutableErrorMessage.value) } catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "cardRepository.initHoldings failed", e) }
        /* 6b. Sync owned cards from backend */
        try { viewModel.cardRepository.syncOwnedFromBackend("sessionInit") }
        catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "syncOwnedFromBackend failed", e) }
        /* 7. Fetch holdings and sync watchers */
        try { viewModel.cardRepository.fetchAndUpdate() } catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "cardRepository.fetchAndUpdate failed", e) }
        // Watchers are synced after holdings are fetched, matching the step order above.
        try { viewModel.watcherRepository.syncFromBackend() } catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "watcherRepository.syncFromBackend failed", e) }
        /* 8. Identity refresh */
        try { viewModel.identityRepository.refresh() } catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "identityRepository.refresh failed", e) }
        /* 9. Tensor data and oracle close state */
        if (viewModel.mutableErrorMessage.value != null) {
            // Tensor loads need both a non-null wallet address and a non-null syncWithBackend()
            // result. If either is null, the whole step is skipped.
            prefs.syncWithBackend()?.let {
                // apply lets tensorRepository and reconcileOracleCloseStateIfPending resolve
                // against the view model.
                viewModel.apply {
                    // Each load has its own catch, so a failed balance load does not stop the bids
                    // or listings loads.
                    try { tensorRepository.loadBalances() } catch (e: Exception) { Log.w("MainViewModel.init", "tensorRepository.loadBalances failed", e) }
                    try { tensorRepository.loadBids(false) } catch (e: Exception) { Log.w("MainViewModel.init", "tensorRepository.loadBids failed", e) }
                    try { tensorRepository.loadListings() } catch (e: Exception) { Log.w("MainViewModel.init", "tensorRepository.loadListings failed", e) }
                    // Runs only after the three loads have been attempted, whether or not they
                    // succeeded.
                    try { reconcileOracleCloseStateIfPending() } catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.init", "reconcileOracleCloseStateIfPending failed", e) }
                }
            }
        }
        /* 11. Cooldown display */
        viewModel.mutableCooldownMillis.value = prefs.tierVerifiedTime()
        /* 12. Timestamp */
        viewModel.lastRefreshMillis = System.currentTimeMillis()
    }
}

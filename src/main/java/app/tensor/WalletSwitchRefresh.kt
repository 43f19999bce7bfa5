package app.tensor

import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * Wallet-swap refresh: logs the wallet now in use, shortened to its
 * first 8 characters.
 */
class WalletSwitchRefresh(private val repo: TensorRepository2) {
    suspend fun run() {
        // A failed lookup is logged as "(null)" instead of aborting the refresh.
        val walletAddr: String? = try {
            repo.settings.fetchPortfolio()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        Log.i("TensorRepository",
            "refreshForWalletSwitch wallet=${walletAddr?.take(8) ?: "(null)"}…")
    }
}

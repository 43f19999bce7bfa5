package wallet.auth

import android.util.Log
import app.core.ErrorSink
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Coroutine body of an SKR transfer. It submits directly when a stored snapshot exists.
 * Otherwise it fetches the latest blockhash and signs through MWA with a 2-minute timeout.
 * The terminal result is reported to [listener].
 */
internal class SkrSignContinuation(
    private val wallet: WalletAuthController,
    private val recipient: String,
    private val mint: String,
    private val amount: Long,
    private val listener: ErrorSink,
    private val walletAdapter: MobileWalletAdapter,
    private val sender: ActivityResultSender
) {
    /**
     * Every path ends in one listener outcome. The fast path hands listener to submitTransaction
     * instead of reporting here.
     */
    suspend fun run() {
        // Fast path: a non-empty stored snapshot is submitted directly, without MWA.
        val snapshot = wallet.prefs.fetchLocalSnapshot()
        if (snapshot.isNotEmpty()) {
            wallet.submitTransaction(recipient, mint, amount, snapshot, listener)
            return
        }

        // Any exception from the blockhash fetch ends the run as NETWORK_ERROR before a wallet
        // session is opened.
        val blockhash = try {
            wallet.solanaRpcClient.runOnIo()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            listener.fail("NETWORK_ERROR")
            return
        }

        // 2-minute timeout: a wallet that does not answer in time is reported as TX_CANCELLED.
        val result = withTimeoutOrNull(120_000) {
            SkrSignAndSendContinuation(walletAdapter, sender, wallet, recipient, mint, amount, blockhash).run()
        }

        // A null result is treated as the timeout case and reported as cancellation, not as a
        // failure.
        if (result == null) {
            Log.w("WalletAuthController", "MWA SKR transact timed out - reporting TX_CANCELLED")
            listener.fail("TX_CANCELLED")
        } else when (result) {
            is TransactionResult.Success<*> -> listener.succeed(result.payload as String)
            is TransactionResult.NoWalletFound -> listener.fail("__MWA_NOT_FOUND__")
            is TransactionResult.Failure -> {
                // The cause is kept only in the log. listener receives just the text mapped by
                // errorMessageOf.
                Log.e("WalletAuthController", "SKR sign failure", result.e)
                listener.fail(wallet.errorMessageOf(result.e))
            }
        }
    }
}

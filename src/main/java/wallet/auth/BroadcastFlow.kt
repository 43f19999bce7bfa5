package wallet.auth

import android.util.Base64
import android.util.Log
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs the MWA broadcast flow: authorize + sign via [TransactSignFlow] under a 120 s
 * timeout, check that the signed transaction's blockhash is still fresh, then submit it
 * to the Solana RPC node and report the signature or an error code to [callback].
 */
internal class BroadcastFlow(
    private val encodedTx: String,
    private val callback: BroadcastCallback,
    private val controller: WalletAuthController,
    private val adapter: MobileWalletAdapter,
    private val sender: ActivityResultSender
) {
    suspend fun run() {
        // Undecodable input ends the flow as INVALID_TX_PAYLOAD without opening a wallet session.
        val txBytes = try { Base64.decode(encodedTx, Base64.NO_WRAP) } catch (e: Exception) {
            callback.onError("INVALID_TX_PAYLOAD"); return
        }

        // withTimeoutOrNull returns null on timeout, which is reported as TX_CANCELLED.
        val result = withTimeoutOrNull(120_000) {
            TransactSignFlow(
                adapter = adapter,
                sender = sender,
                controller = controller,
                txBytes = txBytes,
            ).run()
        }
        if (result == null) {
            Log.w("WalletAuthController", "MWA transact timed out after 120000ms (wallet dismissed or association dropped) - reporting TX_CANCELLED")
            callback.onError("TX_CANCELLED")
            return
        }

        // Checks run NoWalletFound, then Failure, then Success. Each reports once and returns.
        if (result is TransactionResult.NoWalletFound) {
            callback.onError("__MWA_NOT_FOUND__")
            return
        }

        if (result is TransactionResult.Failure) {
            callback.onError(WalletAuthController.errorMessageOf(controller, result.e))
            return
        }

        // Any other result ends the flow without calling callback.
        if (result !is TransactionResult.Success) return

        val signedTx = (result as TransactionResult.Success).payload
        // Blockhash freshness check before the RPC broadcast; a stale one is reported as TX_EXPIRED.
        if (!WalletAuthController.checkBlockhashFresh(controller, signedTx)) {
            callback.onError("TX_EXPIRED")
            return
        }
        // Signed bytes are re-encoded as single-line base64 for the RPC request. Any thrown
        // exception becomes BROADCAST_FAILED plus its message. A null message gives
        // "BROADCAST_FAILED:null".
        val signature = try {
            val signedB64 = Base64.encodeToString(signedTx, Base64.NO_WRAP)
            controller.solanaRpcClient.sendRequest(signedB64)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("WalletAuthController", "RPC broadcast failed", e)
            callback.onError("BROADCAST_FAILED:${e.message}")
            return
        }

        // Reached only after a fresh blockhash and a successful send.
        callback.onSuccess(signature)
    }
}

/*
 * Decodes a base64 transaction, passes the bytes to SignTransactionsRequest under a two-minute
 * limit, and turns the result into an onError code or a base64 onSuccess string on the callback.
 */
package wallet.auth

import android.util.Base64
import android.util.Log
import signing.PartialSignCallback as AuthCallback
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs the MWA partial-sign flow.
 *
 * Caller passes a base64-encoded transaction; we decode it, hand the bytes to
 * [SignTransactionsRequest] under a 120 s timeout, and report the signed payload
 * (base64) or an error code to [callback].
 */
internal class PartialSignFlow(
    private val encodedTx: String,
    private val callback: AuthCallback,
    private val controller: WalletAuthController,
    private val adapter: MobileWalletAdapter,
    private val sender: ActivityResultSender
) {
    suspend fun run() {
        // Base64.decode throws IllegalArgumentException on malformed input, which is reported as
        // INVALID_TX_PAYLOAD before the wallet is contacted.
        val txBytes = try { Base64.decode(encodedTx, Base64.NO_WRAP) } catch (e: Exception) {
            callback.onError("INVALID_TX_PAYLOAD"); return
        }

        // If 120_000 ms pass, withTimeoutOrNull cancels the block and returns null instead of
        // throwing.
        val result = withTimeoutOrNull(120_000) {
            SignTransactionsRequest(
                adapter = adapter,
                sender = sender,
                controller = controller,
                txBytes = txBytes,
            ).run()
        }

        // A timeout is reported as TX_CANCELLED, not as a failure.
        if (result == null) {
            Log.w("WalletAuthController", "MWA partial-sign timed out after 120000ms - reporting TX_CANCELLED")
            callback.onError("TX_CANCELLED")
            return
        }

        // For Failure, errorMessageOf on the controller builds the error string; NoWalletFound
        // sends a fixed marker code.
        when (result) {
            is TransactionResult.NoWalletFound -> callback.onError("__MWA_NOT_FOUND__")
            is TransactionResult.Failure -> callback.onError(WalletAuthController.errorMessageOf(controller, result.e))
            is TransactionResult.Success -> {
                // NO_WRAP keeps line breaks out of the string and matches the flag used for
                // decoding.
                val signedTxB64 = Base64.encodeToString(result.payload, Base64.NO_WRAP)
                callback.onSuccess(signedTxB64)
            }
        }
    }
}

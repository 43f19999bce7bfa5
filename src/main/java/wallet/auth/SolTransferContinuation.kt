package wallet.auth

import android.util.Log
import app.core.ErrorSink
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Coroutine body of a SOL transfer. It sends directly when a stored snapshot exists.
 * Otherwise it fetches the latest blockhash, decodes the recipient and signs and sends
 * through MWA with a 2-minute timeout. The terminal result is reported to [listener].
 */
internal class SolTransferContinuation(
    private val wallet: WalletAuthController,
    private val recipient: String,
    private val lamports: Long,
    private val listener: ErrorSink,
    private val walletAdapter: MobileWalletAdapter,
    private val sender: ActivityResultSender
) {
    /**
     * Steps run in order, and each failure returns early. No wallet session opens unless both the
     * blockhash and the recipient are obtained.
     */
    suspend fun run() {
        // Fast path: a non-empty stored snapshot is sent directly, without MWA.
        val snapshot = wallet.prefs.fetchLocalSnapshot()
        if (snapshot.isNotEmpty()) {
            wallet.transferSolDeeplink(recipient, lamports, snapshot, listener)
            return
        }

        // No snapshot - fetch the latest blockhash for the MWA transaction.
        val blockhash = try {
            wallet.solanaRpcClient.runOnIo()
        } catch (t: Exception) {
            if (t is CancellationException) throw t
            Log.e("WalletAuthController", "getLatestBlockhash failed for SOL transfer", t)
            listener.fail("NETWORK_ERROR")
            return
        }

        // Pre-flight: decode the recipient base58 address before starting the wallet session.
        val recipientPubKeyBytes = try {
            // Decoding before the session means a malformed address fails with INVALID_RECIPIENT
            // without ever prompting the wallet.
            Base58.decode(recipient)
        } catch (t: Exception) {
            Log.e("WalletAuthController", "Base58 decode failed for SOL recipient: $recipient", t)
            listener.fail("INVALID_RECIPIENT")
            return
        }

        // 2-minute timeout: treat as user cancellation if the wallet hangs.
        val result = withTimeoutOrNull(120_000) {
            SignAndSendContinuation(
                walletAdapter = walletAdapter,
                sender = sender,
                wallet = wallet,
                payload = recipientPubKeyBytes,
                lamports = lamports,
                recipient = blockhash
            ).run()
        }

        // Returning early here lets the when below handle a non-null result only.
        if (result == null) {
            Log.w("WalletAuthController", "MWA SOL transact timed out - reporting TX_CANCELLED")
            listener.fail("TX_CANCELLED")
            return
        }

        when (result) {
            is TransactionResult.Success<*> -> {
                // The payload is the Base58 signature string produced by
                // AuthorizeSignContinuation.
                val signature = result.payload as String
                listener.succeed(signature)
            }
            is TransactionResult.NoWalletFound -> listener.fail("__MWA_NOT_FOUND__")
            is TransactionResult.Failure -> {
                // Unlike the SKR path, the failure cause is not logged here. Only the mapped
                // message is reported.
                listener.fail(wallet.errorMessageOf(result.e))
            }
        }
    }
}

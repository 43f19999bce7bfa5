/*
 * Signs one serialized transaction with the wallet inside a single Mobile Wallet Adapter session
 * and returns the signed bytes wrapped in a TransactionResult. The session first obtains
 * authorization, reauthorizing with a stored token when there is one and otherwise authorizing
 * without a sign-in payload, and saves the resulting token before asking for the signature. Unlike
 * the sign-in flow, no timeout wraps the session, and the caller receives the raw
 * TransactionResult to handle.
 */
package wallet.auth

import android.net.Uri
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import kotlinx.coroutines.CancellationException

class SignTransactionsRequest(
    private val adapter: MobileWalletAdapter,
    private val sender: ActivityResultSender,
    private val controller: WalletAuthController,
    txBytes: ByteArray,
) {
    private val txBytes: ByteArray = txBytes

    suspend fun execute(): TransactionResult<ByteArray> =
        adapter.transact(sender) {
            val reauthorizedToken = controller.prefs.getAuthToken()

            val result = if (reauthorizedToken == null) {
                authorize(
                    identityUri = Uri.parse("https://identity.example"),
                    iconUri = Uri.EMPTY,
                    identityName = "GibMeme Strategist",
                    chain = "solana:mainnet",
                )
            } else {
                // If reauthorize throws, the stale token is cleared and a fresh authorize is
                // requested in the same session.
                try {
                    reauthorize(
                        identityUri = Uri.parse("https://identity.example"),
                        iconUri = Uri.EMPTY,
                        identityName = "GibMeme Strategist",
                        authToken = reauthorizedToken,
                    )
                } catch (e: Exception) {
                    // Rethrown so cancellation of the caller's coroutine stops the session instead
                    // of starting a new authorize.
                    if (e is CancellationException) throw e
                    controller.prefs.clearMwaAuthToken()
                    authorize(
                        identityUri = Uri.parse("https://identity.example"),
                        iconUri = Uri.EMPTY,
                        identityName = "GibMeme Strategist",
                        chain = "solana:mainnet",
                    )
                }
            }
            // Stores whichever token succeeded, replacing any cleared stale one, so the next
            // session can reauthorize.
            controller.prefs.saveMwaAuthToken(result.authToken)

            // Only the single transaction given to the constructor is sent.
            val signed = signTransactions(
                transactions = arrayOf(txBytes),
            )
            // The first signed payload is the block's value and becomes the Success payload; an
            // empty array throws with this message instead.
            checkNotNull(signed.signedPayloads.firstOrNull()) {
                "MWA signTransactions returned empty signedPayloads array"
            }
        }

    /** [execute] under the name the partial-sign flow calls. */
    suspend fun run(): TransactionResult<ByteArray> = execute()
}

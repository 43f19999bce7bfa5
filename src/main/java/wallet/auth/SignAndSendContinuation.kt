/*
 * Runs the authorize, build, sign and send steps of AuthorizeSignContinuation inside a Mobile
 * Wallet Adapter session opened through the activity result sender.
 */
package wallet.auth

import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult

/**
 * Runs [AuthorizeSignContinuation] inside a Mobile Wallet Adapter session.
 */
internal class SignAndSendContinuation(
    private val walletAdapter: MobileWalletAdapter,
    private val sender: ActivityResultSender,
    private val wallet: WalletAuthController,
    private val payload: ByteArray,
    private val lamports: Long,
    private val recipient: ByteArray,
) {
    /**
     * The session's operations reach AuthorizeSignContinuation as the lambda receiver, so the
     * Base58 signature it returns becomes the payload of the transact result.
     */
    suspend fun run(): TransactionResult<String> =
        walletAdapter.transact(sender) { _ ->
            AuthorizeSignContinuation(wallet, payload, lamports, recipient).run(this)
        }
}

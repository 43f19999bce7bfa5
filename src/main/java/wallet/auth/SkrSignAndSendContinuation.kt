package wallet.auth

import android.net.Uri
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import kotlinx.coroutines.CancellationException

/**
 * The Mobile Wallet Adapter session of an SKR transfer, as [AuthorizeSignContinuation] is for SOL:
 * reauthorizes with the stored token (or authorizes afresh), builds the token transfer from the
 * authorized account and has the wallet sign and send it. Success carries the Base58 signature.
 */
internal class SkrSignAndSendContinuation(
    private val walletAdapter: MobileWalletAdapter,
    private val sender: ActivityResultSender,
    private val wallet: WalletAuthController,
    private val recipient: String,
    private val mint: String,
    private val amount: Long,
    private val blockhash: ByteArray,
) {
    suspend fun run(): TransactionResult<String> =
        walletAdapter.transact(sender) { _ ->
            val identityUri = Uri.parse("https://dapp.example")
            val storedToken = wallet.prefs.getAuthToken()
            val authResult = if (storedToken != null) {
                try {
                    reauthorize(identityUri, Uri.EMPTY, "GibMeme Strategist", storedToken)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    wallet.prefs.clearMwaAuthToken()
                    authorize(identityUri, Uri.EMPTY, "GibMeme Strategist", "solana:mainnet")
                }
            } else {
                authorize(identityUri, Uri.EMPTY, "GibMeme Strategist", "solana:mainnet")
            }
            wallet.prefs.saveMwaAuthToken(authResult.authToken)
            val owner = Base58.encode((authResult.accounts.firstOrNull() ?: error("MWA authorize returned empty accounts array")).publicKey)
            val message = WalletAuthSupport.buildTransferMessage(amount, recipient, mint, owner, Base58.encode(blockhash))
            // Signature count (1) + a zeroed 64-byte signature slot + message.
            val tx = ByteArray(message.size + 65)
            tx[0] = 1
            message.copyInto(tx, 65)
            val sig = signAndSendTransactions(arrayOf(tx)).signatures.firstOrNull() ?: throw Exception("Wallet returned null signature")
            Base58.encode(sig)
        }
}

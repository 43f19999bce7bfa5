package wallet.auth

import android.net.Uri
import com.solana.mobilewalletadapter.clientlib.AdapterOperations
import kotlinx.coroutines.CancellationException

internal class AuthorizeSignContinuation(
    private val wallet: WalletAuthController,
    private val payload: ByteArray,
    private val lamports: Long,
    private val recipientKey: ByteArray,
) {
    /**
     * Reauthorizes with the stored token (or authorizes afresh), saves the new auth token,
     * then builds, signs and sends the transfer and returns its Base58 signature.
     */
    suspend fun run(operations: AdapterOperations): String {
        val identityUri = Uri.parse("https://dapp.example")
        val cluster = "solana:mainnet"
        val storedToken = wallet.prefs.getAuthToken()

        // A stored token is tried first. If reauthorize throws, the stale token is cleared
        // and a fresh authorize runs, so a rejected token does not end the session.
        val authResult = if (storedToken != null) {
            try {
                operations.reauthorize(identityUri, Uri.EMPTY, "GibMeme Strategist", storedToken)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Reauthorize failed - clear stored state, then authorize afresh
                wallet.prefs.clearMwaAuthToken()
                operations.authorize(identityUri, Uri.EMPTY, "GibMeme Strategist", cluster)
            }
        } else {
            operations.authorize(identityUri, Uri.EMPTY, "GibMeme Strategist", cluster)
        }

        wallet.prefs.saveMwaAuthToken(authResult.authToken)
        // Only the first authorized account is used. An empty list throws, which ends the transact
        // block.
        val walletPubKey = (authResult.accounts.firstOrNull()
            ?: error("MWA authorize returned empty accounts array")).publicKey

        val transaction = wallet.buildSolTransfer(walletPubKey, payload, lamports, recipientKey)

        val signResult = operations.signAndSendTransactions(arrayOf(transaction))
        // Exactly one transaction is sent, so only the first signature is read. None at all throws
        // rather than returning an empty string.
        val sig = signResult.signatures.firstOrNull()
            ?: throw Exception("Wallet returned null signature")
        return Base58.encode(sig)
    }
}

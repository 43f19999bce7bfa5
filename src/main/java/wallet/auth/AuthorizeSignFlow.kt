package wallet.auth

import android.net.Uri
import com.solana.mobilewalletadapter.clientlib.AdapterOperations
import kotlinx.coroutines.CancellationException

/**
 * Runs the MWA authorize/reauthorize handshake followed by signTransactions,
 * all inside a single `transact()` call.
 */
class AuthorizeSignFlow(
    private val controller: WalletAuthController,
    private val txBytes: ByteArray,
) {
    /**
     * Executes the two-step handshake inside a single [operations] transaction block.
     *
     * **Step 1 - Authorize / Reauthorize:** reauthorizes with the stored authToken when one is
     * available. Falls back to a fresh [AdapterOperations.authorize] call when the token is absent,
     * or when reauthorize throws (the stored state is cleared first). The resulting authToken is
     * then saved.
     *
     * **Step 2 - Sign:** calls [AdapterOperations.signTransactions] with the single serialised
     * [txBytes] array and returns the first signed payload.
     *
     * @param operations The [AdapterOperations] provided by `MobileWalletAdapter.transact`.
     * @return Signed transaction bytes.
     * @throws IllegalStateException if `signTransactions` returns an empty payload array.
     */
    suspend fun run(operations: AdapterOperations): ByteArray {
        val uri = Uri.parse("https://dapp.example")
        val iconUri = Uri.EMPTY

        // A missing token skips reauthorize and goes straight to a fresh authorize.
        val storedToken = controller.prefs.getAuthToken()
        val authResult = if (storedToken != null) {
            try {
                operations.reauthorize(
                    identityUri = uri,
                    iconUri = iconUri,
                    identityName = "Example App",
                    authToken = storedToken
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Any reauthorize failure clears the stale token and falls back to a full
                // authorize in the same session.
                controller.prefs.clearMwaAuthToken()
                operations.authorize(
                    identityUri = uri,
                    iconUri = iconUri,
                    identityName = "Example App",
                    chain = "solana:mainnet"
                )
            }
        } else {
            operations.authorize(
                identityUri = uri,
                iconUri = iconUri,
                identityName = "Example App",
                chain = "solana:mainnet"
            )
        }

        // This runs on both branches, so the stored value is replaced on every successful
        // handshake.
        controller.prefs.saveMwaAuthToken(authResult.authToken)

        // Exactly one transaction is sent. Only the first signed payload is used.
        val signResult = operations.signTransactions(arrayOf(txBytes))

        // An empty result throws out of run instead of returning empty bytes.
        return signResult.signedPayloads.firstOrNull()
            ?: throw IllegalStateException("MWA signTransactions returned empty signedPayloads array")
    }
}

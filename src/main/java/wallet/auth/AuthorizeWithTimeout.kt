/*
 * Runs one Mobile Wallet Adapter session that authorizes the app with the wallet and yields a
 * wallet address plus a signature over a sign-in message, then passes them to the controller for
 * authentication. Inside the session a stored auth token selects reauthorize; without one, a full
 * authorize carrying a Sign In With Solana payload is made, and the resulting token is saved for
 * later sessions. If the wallet returns no sign-in result, a plain message is signed instead. A
 * timeout caps the whole session, and timeout, failure, missing wallet and success each end in one
 * callback or authenticate call.
 */
package wallet.auth

import android.net.Uri
import android.util.Base64
import android.util.Log
import viewmodel.AuthCallback
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import com.solana.mobilewalletadapter.common.signin.SignInWithSolana
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import java.time.Instant

class AuthorizeWithTimeout(
    private val callback: AuthCallback,
    private val controller: WalletAuthController,
    private val adapter: MobileWalletAdapter,
    private val sender: ActivityResultSender,
) {

    suspend fun execute() {
        // The wallet UI and every request below share one 120,000 ms (two-minute) budget; if it
        // runs out, withTimeoutOrNull cancels the session and yields null instead of a
        // TransactionResult.
        val txResult = withTimeoutOrNull(120_000L) {
            adapter.transact(sender) {
                // Built fresh on each call so the issued-at field carries the current instant; it
                // is sent only on the authorize paths, since reauthorize takes no sign-in payload.
                val siwsPayload = SignInWithSolana.Payload(
                    "signin.example",
                    null,
                    "Sign in to Gib Meme Strategist",
                    Uri.parse("https://identity.example"),
                    "1",
                    "solana:mainnet",
                    null,
                    Instant.now().toString(),
                    null,
                    null,
                    null,
                    null,
                )

                // A stored token lets the session try the lighter reauthorize before asking for a
                // full authorize.
                val reauthorizedToken = controller.prefs.getAuthToken()

                val result = if (reauthorizedToken == null) {
                    authorize(
                        identityUri = Uri.parse("https://identity.example"),
                        iconUri = Uri.EMPTY,
                        identityName = "GibMeme Strategist",
                        chain = "solana:mainnet",
                        signInPayload = siwsPayload,
                    )
                } else {
                    // Any exception from reauthorize falls back to a full authorize with the same
                    // sign-in payload, after clearMwaAuthToken.
                    try {
                        reauthorize(
                            identityUri = Uri.parse("https://identity.example"),
                            iconUri = Uri.EMPTY,
                            identityName = "GibMeme Strategist",
                            authToken = reauthorizedToken,
                        )
                    } catch (e: Exception) {
                        // The timeout above cancels by throwing a CancellationException; without
                        // this rethrow it would be caught here and turned into a second authorize.
                        if (e is CancellationException) throw e
                        controller.prefs.clearMwaAuthToken()
                        authorize(
                            identityUri = Uri.parse("https://identity.example"),
                            iconUri = Uri.EMPTY,
                            identityName = "GibMeme Strategist",
                            chain = "solana:mainnet",
                            signInPayload = siwsPayload,
                        )
                    }
                }
                // Saved before the account checks below, so a later failure still leaves the new
                // token stored.
                controller.prefs.saveMwaAuthToken(result.authToken)

                // Only the first authorized account is used; an empty list throws with the given
                // message.
                val accountPubKey = checkNotNull(result.accounts.firstOrNull()) {
                    "MWA authorize returned empty accounts array"
                }.publicKey
                val address = Base58.encode(accountPubKey)

                val siwsResult = result.signInResult
                if (siwsResult != null) {
                    // The triple is address, raw signature bytes and the exact signed bytes; the
                    // success branch encodes the last two.
                    Triple(address, siwsResult.signature, siwsResult.signedMessage)
                } else {
                    // No sign-in result from the wallet: have it sign a message instead.
                    val nonce = System.currentTimeMillis()
                    val messageToSign =
                        "GibMeme Strategist sign-in\nWallet: $address\nIssued: $nonce"
                    // These exact UTF-8 bytes are returned with the signature, so the verifier
                    // checks the same bytes the wallet signed.
                    val messageBytes = messageToSign.toByteArray(Charsets.UTF_8)
                    // One message is signed by the same account that was authorized; only the
                    // first signature of the first returned message is kept.
                    val signResult = signMessagesDetached(
                        messages = arrayOf(messageBytes),
                        addresses = arrayOf(accountPubKey),
                    )
                    val signed = checkNotNull(signResult.messages.firstOrNull()) {
                        "MWA signMessagesDetached returned empty messages array"
                    }
                    val signature = checkNotNull(signed.signatures.firstOrNull()) {
                        "MWA signed message returned empty signatures array"
                    }
                    Triple(address, signature, messageBytes)
                }
            }
        }

        // A null result means the timeout expired, and it is reported as a cancellation rather
        // than as a failure.
        if (txResult == null) {
            Log.w(
                "WalletAuthController",
                "MWA auth transact timed out after 120000ms " +
                    "(wallet dismissed or association dropped) - reporting AUTH_CANCELLED",
            )
            callback.handleError("AUTH_CANCELLED")
            return
        }

        when (txResult) {
            is TransactionResult.Failure -> {
                // The controller turns the exception into a message before it reaches the
                // callback.
                callback.handleError(controller.errorMessageOf(txResult.e))
            }

            is TransactionResult.NoWalletFound -> {
                callback.handleError("__MWA_NOT_FOUND__")
            }

            is TransactionResult.Success -> {
                val auth = txResult.payload
                val addressBase58 = auth.first
                // The signature goes out as Base58 and the signed message as Base64 with NO_WRAP,
                // so no line breaks enter the value; authenticate then reports to the same
                // callback.
                val signatureBase58 = Base58.encode(auth.second)
                val signedMessageBase64 =
                    Base64.encodeToString(auth.third, Base64.NO_WRAP)
                controller.authenticate(
                    walletPubKey = addressBase58,
                    signature = signatureBase58,
                    messageB64 = signedMessageBase64,
                    callback = callback,
                )
            }
        }
    }
}

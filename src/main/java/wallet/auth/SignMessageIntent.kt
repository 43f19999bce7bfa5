/*
 * Builds an encrypted signMessage deeplink for the wallet recorded in WalletAuthController's
 * companion state and opens it. The message is Base58-encoded into a JSON payload with the
 * session, sealed with a fresh nonce, and sent in the URI with the dapp public key and that nonce.
 * A missing context or wallet name, a failed seal or a failed launch resets the shared auth state
 * and ends the run.
 */
package wallet.auth

import android.content.Intent
import android.net.Uri
import android.util.Log
import crypto.PayloadCipher
import java.security.SecureRandom
import org.json.JSONObject

/**
 * Builds and fires the `signMessage` deeplink to the connected wallet.
 *
 * Each guard here uses an early `return` after `resetAuthState()`.
 *
 * The controller's companion-object `launchContext` / `walletName` /
 * `walletSession` / `walletEncryptionKey` / `dappPrivateKey` / `dappPublicKey`
 * fields are read via `WalletAuthController.Companion.*`.
 */
internal class SignMessageIntent(
    private val controller: WalletAuthController,
    private val message: ByteArray
) {
    fun run() {
        // With no launch context no activity can start, so the state is reset without calling
        // connectCallback.
        val context = WalletAuthController.launchContext ?: run {
            WalletAuthHelper.resetAuthState()
            return
        }
        val walletName = WalletAuthController.walletName ?: run {
            WalletAuthHelper.resetAuthState()
            return
        }

        // Each call gets a new random 24-byte nonce; the same nonce seals the payload and goes
        // into the URI.
        val nonce = ByteArray(24)
        SecureRandom().nextBytes(nonce)

        val payload = JSONObject().apply {
            put("message", Base58.encode(message))
            put("session", WalletAuthController.walletSession!!)
            put("display", "utf8")
        }.toString().toByteArray(Charsets.UTF_8)

        // Encrypt the payload for the wallet session with the fresh nonce.
        val encrypted = PayloadCipher(
            WalletAuthController.walletEncryptionKey!!,
            WalletAuthController.dappPrivateKey!!
        ).seal(payload, nonce) ?: run {
            // A null seal result is reported as WALLET_CONNECT_ERROR, then the state is reset.
            WalletAuthController.connectCallback?.handleError("WALLET_CONNECT_ERROR")
            WalletAuthHelper.resetAuthState()
            return
        }

        val signMessageUri =
            Uri.parse(WalletAuthController.deeplinkBaseUrl(walletName))
                .buildUpon()
                .appendPath("signMessage")
                .appendQueryParameter("dapp_encryption_public_key",
                    Base58.encode(WalletAuthController.dappPublicKey!!))
                .appendQueryParameter("nonce", Base58.encode(nonce))
                .appendQueryParameter("payload", Base58.encode(encrypted))
                .appendQueryParameter("redirect_link", "exampleapp://auth")
                .build()

        // NEW_TASK is needed because context may not be an Activity.
        val intent = Intent(Intent.ACTION_VIEW, signMessageUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(intent)
            // launched becomes true only when startActivity returns without throwing.
            WalletAuthController.launched = true
        } catch (e: Exception) {
            Log.e("WalletAuthController", "signMessage startActivity failed for $walletName", e)
            // A launch failure is reported as not installed, using the wallet's display name.
            WalletAuthController.connectCallback?.handleError(
                "__NOT_INSTALLED__:${WalletAuthController.walletDisplayName(walletName)}"
            )
            WalletAuthHelper.resetAuthState()
        }
    }
}

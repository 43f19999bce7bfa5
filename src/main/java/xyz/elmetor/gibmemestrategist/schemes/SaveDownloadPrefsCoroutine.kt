/*
 * Writes a wallet type, a session string and three key byte arrays into the store's encrypted
 * preferences, with each array stored as single-line Base64.
 */
package xyz.elmetor.gibmemestrategist.schemes

import android.util.Base64

/**
 * SaveDownloadPrefsCoroutine
 *
 * Stores the wallet type, session and Base64-encoded keys in the state
 * store's preferences.
 */
class SaveDownloadPrefsCoroutine(
    private val store: EncryptedStateStore,
    private val walletType: String,
    private val session: String,
    private val walletEncPub: ByteArray,
    private val mySecretKey: ByteArray,
    private val myPublicKey: ByteArray,
) {
    /**
     * apply() queues the disk write, so save() returns before it finishes, though readers in the
     * same process see the new values at once.
     */
    suspend fun save() {
        val ep = store.getEncryptedPrefsBlocking()
        ep.edit()
            .putString("dl_wallet_type", walletType)
            .putString("dl_session", session)
            .putString("dl_wallet_enc_pub", Base64.encodeToString(walletEncPub, Base64.NO_WRAP))
            .putString("dl_my_secret_key", Base64.encodeToString(mySecretKey, Base64.NO_WRAP))
            .putString("dl_my_public_key", Base64.encodeToString(myPublicKey, Base64.NO_WRAP))
            .apply()
    }
}

/*
 * Returns the bytes Base64-decoded from encrypted pref "dl_wallet_enc_pub", or null when that key
 * is unset.
 */
package xyz.elmetor.gibmemestrategist.schemes

import android.util.Base64

class LoadEncryptedPubKey(private val store: EncryptedStateStore) {
    operator fun invoke(): ByteArray? =
        store.encryptedPrefs.getString("dl_wallet_enc_pub", null)?.let {
            Base64.decode(it, Base64.NO_WRAP)
        }
}

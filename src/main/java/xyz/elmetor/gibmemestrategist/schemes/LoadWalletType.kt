/*
 * Returns encrypted pref "dl_wallet_type", never null: an absent key yields an empty string.
 */
package xyz.elmetor.gibmemestrategist.schemes

class LoadWalletType(private val store: EncryptedStateStore) {
    operator fun invoke(): String = store.encryptedPrefs.getString("dl_wallet_type", "") ?: ""
}

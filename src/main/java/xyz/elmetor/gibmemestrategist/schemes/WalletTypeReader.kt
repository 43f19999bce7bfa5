/*
 * Reads the stored "tier_wallet" preference, or null when none is saved.
 */
package xyz.elmetor.gibmemestrategist.schemes

class WalletTypeReader(private val store: EncryptedStateStore) {
    suspend fun read(): String? = store.getEncryptedPrefsBlocking().getString("tier_wallet", null)
}

/*
 * Reads the stored "tier_level" preference, or null when none is saved.
 */
package xyz.elmetor.gibmemestrategist.schemes

class TierLevelReader(private val store: EncryptedStateStore) {
    suspend fun read(): String? = store.getEncryptedPrefsBlocking().getString("tier_level", null)
}

/*
 * Reads the mwa_token string from encrypted preferences, or null when unset.
 */
package xyz.elmetor.gibmemestrategist.schemes

private class MwaTokenReader(
    private val store: EncryptedStateStore,
) {
    suspend fun read(): String? {
        return store.encryptedPrefs.getString("mwa_token", null)
    }
}

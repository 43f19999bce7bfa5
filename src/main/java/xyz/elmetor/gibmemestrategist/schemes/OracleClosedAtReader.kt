/*
 * Reads oracle_closed_at_ms from encrypted preferences, giving 0 when the key is absent.
 */
package xyz.elmetor.gibmemestrategist.schemes

class OracleClosedAtReader(
    private val store: EncryptedStateStore,
) {
    suspend fun read(): Long =
        store.encryptedPrefs.getLong("oracle_closed_at_ms", 0L)
}

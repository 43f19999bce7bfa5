/*
 * Writes a tier level, wallet pubkey and the current time into encrypted preferences in one editor
 * batch.
 */
package xyz.elmetor.gibmemestrategist.schemes

internal class TierSaver(
    private val store: EncryptedStateStore,
    private val tierLevel: String,
    private val walletPubkey: String,
) {
    /** Persist a successful verification. */
    suspend fun save() {
        // apply() commits the three keys together but may return before they reach disk.
        store.encryptedPrefs.edit()
            .putString("tier_level", tierLevel)
            .putString("tier_wallet", walletPubkey)
            .putLong("tier_verified_at", System.currentTimeMillis())
            .apply()
    }
}

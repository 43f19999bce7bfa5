/*
 * Deletes the stored tier level, tier wallet and verification time, committing asynchronously
 * through apply.
 */
package xyz.elmetor.gibmemestrategist.schemes

class TierClearCoroutine(private val store: EncryptedStateStore) {
    operator fun invoke() { store.encryptedPrefs.edit().remove("tier_level").remove("tier_wallet")
        .remove("tier_verified_at").apply() }
}

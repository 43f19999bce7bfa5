package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/** Stores the wallet's holdings as JSON under that wallet's holdings key. */
class HoldingsSyncContinuation(
    private val owner: EncryptedStateStore,
    private val walletPubkey: String,
    private val holdings: Map<String, Int>
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        val key = owner.holdingsKey(walletPubkey)
        val json = owner.gson.toJson(holdings)
        // Replaces any earlier holdings for this wallet. An empty map is stored as "{}" and the
        // key is kept.
        editor[key] = json
    }
}

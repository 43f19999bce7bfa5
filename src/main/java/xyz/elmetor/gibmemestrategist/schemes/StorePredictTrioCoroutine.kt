/*
 * Saves a wallet's trio list as Gson JSON under predict_trio_ plus the pubkey, a key separate from
 * the predict_trio_current_ one.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.storePredictTrio(store: EncryptedStateStore, walletPubkey: String, trio: List<String>) {
    set(stringPreferencesKey("predict_trio_" + walletPubkey), store.gson.toJson(trio))
}

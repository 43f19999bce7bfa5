/*
 * Saves a wallet's trio list as JSON, encoded with the store's Gson, under predict_trio_current_
 * plus the wallet pubkey.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.storeCurrentTrio(store: EncryptedStateStore, walletPubkey: String, trio: List<String>) {
    set(stringPreferencesKey("predict_trio_current_" + walletPubkey), store.gson.toJson(trio))
}

/*
 * Writes "1" under a key made of be_owned_adopted_ plus the wallet pubkey, giving one flag per
 * wallet.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.markAdopted(walletPubkey: String) {
    set(stringPreferencesKey("be_owned_adopted_" + walletPubkey), "1")
}

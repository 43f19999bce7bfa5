/*
 * Stores a string under a per-wallet key, then removes the shared manualPowerJson entry in the
 * same edit.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

private class ManualPowerWriter(
    private val walletPubkey: String,
    private val legacy: String,
) {
    suspend fun write(editor: MutablePreferences) {
        // The key carries the wallet, e.g. pubkey abc gives manual_power_abc.
        val key = stringPreferencesKey("manual_power_" + walletPubkey)
        editor[key] = legacy
        editor.remove(PrefKeys.manualPowerJson)
    }
}

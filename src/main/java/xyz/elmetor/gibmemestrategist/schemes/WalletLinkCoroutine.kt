package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit that stores [legacy] under the holdings key of [walletPubkey] and removes
 * the flat holdings key.
 */
public fun EncryptedStateStore.linkWallet(walletPubkey: String, legacy: String): suspend (MutablePreferences) -> Unit =
    { prefs ->
        prefs[holdingsKey(walletPubkey)] = legacy
        prefs.remove(PrefKeys.holdingsJson)
    }

/*
 * Opens the app's encrypted preferences file on demand: each call builds an AES256-GCM master key
 * from the store's context and opens gms_secure_prefs with it.
 */
package xyz.elmetor.gibmemestrategist.schemes

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/** Creates EncryptedSharedPreferences("gms_secure_prefs"). */
class EncryptedPrefsFactory(
    private val store: EncryptedStateStore,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val masterKey = MasterKey.Builder(store.context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Preference names use deterministic AES256-SIV so the same name always finds the same
        // stored entry; values use AES256-GCM.
        return EncryptedSharedPreferences.create(
            store.context, "gms_secure_prefs", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}

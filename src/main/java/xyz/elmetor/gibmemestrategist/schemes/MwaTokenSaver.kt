package xyz.elmetor.gibmemestrategist.schemes

/** Persists the MWA auth token in the store's preferences. */
internal fun EncryptedStateStore.saveMwaToken(token: String) {
    // Uses the same apply() write as the JWT, under the "mwa_token" key.
    encryptedPrefs.edit().putString("mwa_token", token).apply()
}

package xyz.elmetor.gibmemestrategist.schemes

/** Persists the JWT in the store's preferences. */
internal fun EncryptedStateStore.saveJwt(jwt: String) {
    // apply() updates memory at once and writes to disk in the background.
    encryptedPrefs.edit().putString("jwt", jwt).apply()
}

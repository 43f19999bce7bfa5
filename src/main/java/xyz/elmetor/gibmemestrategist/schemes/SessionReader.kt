package xyz.elmetor.gibmemestrategist.schemes

/** Reads the stored dl_session value, or null if absent. */
internal fun EncryptedStateStore.readSession(): String? =
    encryptedPrefs.getString("dl_session", null)

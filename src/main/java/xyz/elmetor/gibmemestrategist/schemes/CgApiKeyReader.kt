package xyz.elmetor.gibmemestrategist.schemes

/** Reads the stored cg_api_key, or null if absent. */
internal fun EncryptedStateStore.readCgApiKey(): String? =
    encryptedPrefs.getString("cg_api_key", null)

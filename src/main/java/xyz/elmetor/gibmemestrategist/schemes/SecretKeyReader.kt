package xyz.elmetor.gibmemestrategist.schemes

import android.util.Base64

/** Reads the base64 secret key from the store's preferences, or null if absent. */
internal fun EncryptedStateStore.readSecretKey(): ByteArray? =
    encryptedPrefs.getString("dl_my_secret_key", null)?.let { Base64.decode(it, Base64.NO_WRAP) }

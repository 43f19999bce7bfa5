package xyz.elmetor.gibmemestrategist.schemes

import android.util.Base64

/** Reads the base64 public key from the store's preferences, or null if absent. */
internal fun EncryptedStateStore.readPublicKey(): ByteArray? =
    encryptedPrefs.getString("dl_my_public_key", null)?.let { Base64.decode(it, Base64.NO_WRAP) }

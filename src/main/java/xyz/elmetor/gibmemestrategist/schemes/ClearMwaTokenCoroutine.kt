/*
 * Drops only the "mwa_token" entry from the store's prefs, in one edit.
 */
package xyz.elmetor.gibmemestrategist.schemes

fun EncryptedStateStore.clearMwaToken() {
    prefs.edit().remove("mwa_token").apply()
}

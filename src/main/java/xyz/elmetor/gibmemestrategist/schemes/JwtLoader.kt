/*
 * Reads the "jwt" string from the store's encrypted preferences and returns null when it is
 * absent.
 */
package xyz.elmetor.gibmemestrategist.schemes

class JwtLoader(
    private val store: EncryptedStateStore
) {
    suspend operator fun invoke(): String? {
        return store.encryptedPrefs.getString("jwt", null)
    }
}

/*
 * Wipes twelve session entries from the store's prefs in one edit, covering everything
 * clearMwaToken and clearOracleState remove.
 */
package xyz.elmetor.gibmemestrategist.schemes

fun EncryptedStateStore.clearSession() {
    prefs.edit()
        .remove("jwt")
        .remove("mwa_token")
        .remove("tier_level")
        .remove("tier_wallet")
        .remove("tier_verified_at")
        .remove("dl_wallet_type")
        .remove("dl_session")
        .remove("dl_wallet_enc_pub")
        .remove("dl_my_secret_key")
        .remove("dl_my_public_key")
        .remove("oracle_closed_at_ms")
        .remove("oracle_consumed_at_close")
        .apply()
}

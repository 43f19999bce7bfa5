/*
 * Removes both oracle entries from the store's prefs in a single edit.
 */
package xyz.elmetor.gibmemestrategist.schemes

fun EncryptedStateStore.clearOracleState() {
    prefs.edit().remove("oracle_closed_at_ms").remove("oracle_consumed_at_close").apply()
}

package xyz.elmetor.gibmemestrategist.schemes

/** Reads the stored "oracle consumed at close" timestamp, 0 when none is stored. */
class OracleCloseTimeLoader(private val store: EncryptedStateStore) {
  /**
   * A stored 0 reads the same as no stored value.
   */
  suspend fun load(): Long = store.encryptedPrefs.getLong("oracle_consumed_at_close", 0L)
}

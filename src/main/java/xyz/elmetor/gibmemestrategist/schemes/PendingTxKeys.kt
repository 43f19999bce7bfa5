package xyz.elmetor.gibmemestrategist.schemes

/**
 * The per-wallet pending-transaction keys in the form the pending-tx helpers call them, on the
 * store: the same keys as EncryptedStateStore's companion builds.
 */
internal fun EncryptedStateStore.pendingTxSigKey(wallet: String) = EncryptedStateStore.pendingTxSigKey(wallet)
internal fun EncryptedStateStore.pendingTxItemsJsonKey(wallet: String) = EncryptedStateStore.pendingTxItemsJsonKey(wallet)
internal fun EncryptedStateStore.pendingTxCurrencyKey(wallet: String) = EncryptedStateStore.pendingTxCurrencyKey(wallet)
internal fun EncryptedStateStore.pendingTxSavedAtKey(wallet: String) = EncryptedStateStore.pendingTxSavedAtKey(wallet)
internal fun EncryptedStateStore.pendingTxExpiresAtKey(wallet: String) = EncryptedStateStore.pendingTxExpiresAtKey(wallet)

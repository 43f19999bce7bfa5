package xyz.elmetor.gibmemestrategist.schemes

/**
 * Keys depend on walletPubkey; only that wallet's five pending-transaction keys are passed.
 */
fun EncryptedStateStore.collectWalletCards(walletPubkey: String, editor: androidx.datastore.preferences.core.MutablePreferences) {
    editor.remove(pendingTxSigKey(walletPubkey))
    editor.remove(pendingTxItemsJsonKey(walletPubkey))
    editor.remove(pendingTxCurrencyKey(walletPubkey))
    editor.remove(pendingTxSavedAtKey(walletPubkey))
    editor.remove(pendingTxExpiresAtKey(walletPubkey))
}

/*
 * Passes each of the five pendingTx keys built from walletPubkey, in a fixed order, to the
 * editor's d method.
 */
package xyz.elmetor.gibmemestrategist.schemes

fun EncryptedStateStore.collectWalletCards(walletPubkey: String, editor: o1.b_2) {
    editor.d(pendingTxSigKey(walletPubkey))
    editor.d(pendingTxItemsJsonKey(walletPubkey))
    editor.d(pendingTxCurrencyKey(walletPubkey))
    editor.d(pendingTxSavedAtKey(walletPubkey))
    editor.d(pendingTxExpiresAtKey(walletPubkey))
}

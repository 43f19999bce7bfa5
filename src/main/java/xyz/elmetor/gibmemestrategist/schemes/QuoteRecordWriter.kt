package xyz.elmetor.gibmemestrategist.schemes

import o1.b_2

/**
 * Writes the pending tx quote record: tx signature, raw items JSON,
 * currency, saved timestamp, and an expiry 90000 after [now].
 */
internal fun EncryptedStateStore.writeQuoteRecord(
    editor: b_2,
    walletPubkey: String,
    signature: String,
    itemsJson: String,
    currency: String,
    now: Long,
) {
    // Every key is derived from walletPubkey, so each wallet keeps its own pending record.
    editor.f(pendingTxSigKey(walletPubkey), signature)
    editor.f(pendingTxItemsJsonKey(walletPubkey), itemsJson)
    editor.f(pendingTxCurrencyKey(walletPubkey), currency)
    editor.f(pendingTxSavedAtKey(walletPubkey), now)
    // The expiry uses now's units. For example, now = 1000 gives 91000.
    editor.f(pendingTxExpiresAtKey(walletPubkey), now + 90000L)
}

package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes the pending tx quote record: tx signature, raw items JSON,
 * currency, saved timestamp, and an expiry 90000 after [now].
 */
internal fun EncryptedStateStore.writeQuoteRecord(
    editor: MutablePreferences,
    walletPubkey: String,
    signature: String,
    itemsJson: String,
    currency: String,
    now: Long,
) {
    // Every key is derived from walletPubkey, so each wallet keeps its own pending record.
    editor.set(pendingTxSigKey(walletPubkey), signature)
    editor.set(pendingTxItemsJsonKey(walletPubkey), itemsJson)
    editor.set(pendingTxCurrencyKey(walletPubkey), currency)
    editor.set(pendingTxSavedAtKey(walletPubkey), now)
    // The expiry uses now's units. For example, now = 1000 gives 91000.
    editor.set(pendingTxExpiresAtKey(walletPubkey), now + 90000L)
}

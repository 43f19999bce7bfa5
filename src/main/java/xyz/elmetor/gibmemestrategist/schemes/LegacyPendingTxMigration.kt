/*
 * Copies five legacy pending-transaction values, captured at construction, under keys the store
 * derives from the wallet's public key. It then removes the five legacy keys in the same
 * caller-supplied preferences editor.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.datastore.preferences.core.MutablePreferences

/** Moves the legacy pending-tx values under the wallet's own keys and removes the legacy keys. */
internal class LegacyPendingTxMigration(
  private val store: EncryptedStateStore,
  private val walletPubkey: String,
  private val legacySig: String,
  private val legacyItems: String,
  private val legacyCurrency: String,
  private val legacySaved: Long?,
  private val legacyExpires: Long?,
) {
  fun migrate(editor: MutablePreferences) {
    editor[store.pendingTxSigKey(walletPubkey)] = legacySig
    editor[store.pendingTxItemsJsonKey(walletPubkey)] = legacyItems
    editor[store.pendingTxCurrencyKey(walletPubkey)] = legacyCurrency
    editor[store.pendingTxSavedAtKey(walletPubkey)] = legacySaved
    editor[store.pendingTxExpiresAtKey(walletPubkey)] = legacyExpires

    // The removals follow the copies, so every value is written under its wallet key before its
    // legacy key goes.
    editor.remove(PrefKeys.pendingTxSig)
    editor.remove(PrefKeys.pendingTxItemsJson)
    editor.remove(PrefKeys.pendingTxCurrency)
    editor.remove(PrefKeys.pendingTxSavedAt)
    editor.remove(PrefKeys.pendingTxExpiresAt)
  }
}

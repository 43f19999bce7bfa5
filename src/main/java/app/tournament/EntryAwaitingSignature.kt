package app.tournament

import app.state.EntryUiState

/** Entry step while the wallet is asked to sign the transaction. */
data class EntryAwaitingSignature(val deckLabel: String) : EntryUiState()

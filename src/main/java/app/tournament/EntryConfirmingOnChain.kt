package app.tournament

import app.state.EntryUiState

/** Entry step after the transaction was sent, while it is being confirmed. */
data class EntryConfirmingOnChain(val deckLabel: String) : EntryUiState()

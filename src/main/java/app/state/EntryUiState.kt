package app.state

/**
 * The step an FFYL entry transaction is at, shown as the label of the entry progress
 * (EntryAwaitingSignature, EntryConfirmingOnChain).
 */
abstract class EntryUiState

package app.tournament

/**
 * Re-runs verification of the pending entry for the remembered decks.
 */
internal suspend fun TournamentEntryViewModel.countDecks(signature: String) {
    // An empty pending deck list still verifies as one deck.
    val deckCount = pendingDeckIds.size.coerceAtLeast(1)
    verifyPendingEntry(signature, deckCount)
    submitting = false
}

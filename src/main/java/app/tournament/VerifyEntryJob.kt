package app.tournament

/**
 * Runs [TournamentEntryViewModel.verify] for the sent Enter-FFYL transaction (at least one deck counted),
 * then clears the building flag.
 */
internal class VerifyEntryJob(
    private val viewModel: TournamentEntryViewModel,
    private val signature: String,
) {

    suspend fun run() {
        // An empty deck list still counts as one deck, so Completed always lists at least one
        // entry.
        val total = viewModel.decks.size.coerceAtLeast(1)
        viewModel.verify(signature, total)
        viewModel.building = false
    }
}

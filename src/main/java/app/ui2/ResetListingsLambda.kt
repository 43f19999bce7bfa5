/*
 * Resets deck state when kind is 0 and otherwise refreshes the controls repository. The reset
 * stores the current slots, grouped in threes, together with the mode as the winner state. It then
 * clears the board and the selection, drops the cached slots for that mode, and reloads upcoming
 * and current tournaments.
 */
package app.ui2

import tournament.TournamentWindow2

class ResetListingsLambda(
    private val viewModel: DeckViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Mode and slots are read before anything is reset, so the winner state keeps the
                // finished board.
                val mode = viewModel.tabState.value
                val slots = viewModel.slotsState.value
                // Store the finished board with its mode, then reset to 60 empty slots
                viewModel.winnerState.value = GridDefaults(
                    DeckViewModel.Companion.groupSlotsIntoTriples(slots).Q0(),
                    mode
                )
                viewModel.slotsState.value = List(60) { null }
                viewModel.cachedSlotsByMode.remove(mode)
                viewModel.selectedSlotsState.value = emptySet()
                viewModel.tournamentRepository.beginRefresh()
                viewModel.tournamentRepository.loadKind(TournamentWindow2.UPCOMING)
                viewModel.tournamentRepository.loadKind(TournamentWindow2.CURRENT)
                viewModel.loadingState.value = false
                viewModel.filterState.value = emptyList()
            }
            else -> {
                viewModel.controlsRepository.refresh()
            }
        }
    }
}

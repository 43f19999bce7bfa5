package app.ui2

import tournament.TournamentWindow2

/** Finished state carrying the resulting tickers and their target window. */
data class DoneState(
    val tickers: ArrayList<String>,
    val target: TournamentWindow2,
) : UiState()

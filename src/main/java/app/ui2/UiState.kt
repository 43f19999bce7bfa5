package app.ui2

/** Base of the tournament-pick screen states (DoneState, ErrorState4). */
abstract class UiState

package app.ui2

/** [StateCollector] under the name CollectTournamentState gives it (kind 0: the current window's start moving on). */
typealias DeckFlowCollector = StateCollector

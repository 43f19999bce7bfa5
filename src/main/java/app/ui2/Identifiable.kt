package app.ui2

/** An entry of the pairings screen's list (PairingsViewModel.listStateFlow). */
interface Identifiable

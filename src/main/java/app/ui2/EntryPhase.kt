package app.ui2

/**
 * Where a tournament entry stands, in the order of the windows it passes through
 * (TournamentWindow2: upcoming, current, archived). EnumSwitchMaps2 numbers its three constants;
 * only ENTERING is named there, the other two names are guesses.
 */
enum class EntryPhase { ENTERING, LIVE, FINISHED }

package app.schemes.tournament

/** The deck screen's name for the tournament window (upcoming, current, archived). */
typealias TournamentWindowKind = tournament.TournamentWindow2

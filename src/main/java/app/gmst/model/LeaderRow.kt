package app.gmst.model

/** The leaderboard row (GmstLeaderRow) under the name the tournament screens import it by. */
typealias LeaderRow = GmstLeaderRow

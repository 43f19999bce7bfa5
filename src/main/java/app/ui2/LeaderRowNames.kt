package app.ui2

import app.gmst.model.Badge
import app.gmst.model.GmstLeaderRow
import app.gmst.model.GmstState
import app.gmst.model.GmstTournament
import app.gmst.model.RunStatus
import app.gmst.model.LeaderRow
import app.gmst.model.Medal

/** A leaderboard row's role and podium under the names the leaderboard composables read them by. */
val LeaderRow.badge: Badge get() = role
val LeaderRow.medal: Medal? get() = podium

/** The leaderboard's row names: a player by its shown name, its decks' depths (the round each reached) and its points. */
val LeaderRow.playerId: String get() = name
val LeaderRow.displayName: String get() = name
val LeaderRow.fightRounds: List<Int> get() = deckDepths
val LeaderRow.fightCount: Long get() = score

/** The row again at [placing], with the podium's badge and medal. */
fun GmstLeaderRow.Companion.withPlacing(row: LeaderRow, placing: Int, badge: Badge, medal: Medal?): LeaderRow =
    row.copy(rank = placing, role = badge, podium = medal)

/** The tournament's state under the names the leaderboard reads: the head's rows and my row. */
val GmstState.rows: List<LeaderRow> get() = leaderboardHead
val GmstState.pinnedRow: LeaderRow? get() = me

/** The tournament's last battle round, its phase and its champion (the headline's name). */
val GmstTournament.lastRound: Int get() = maxBattlesRound ?: totalRounds
val GmstTournament.status: RunStatus get() = phase
val GmstTournament.championName: String? get() = headline?.name

/** A leaderboard line's decks left and entered, and whether both show, under the names showLeaderboard reads. */
val PlayerLine.left: Int get() = alive
val PlayerLine.fought: Int get() = entered
val PlayerLine.showRounds: Boolean get() = split

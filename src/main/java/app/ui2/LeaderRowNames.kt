package app.ui2

import app.gmst.model.Badge
import app.gmst.model.LeaderRow
import app.gmst.model.Medal

/** A leaderboard row's role and podium under the names the leaderboard composables read them by. */
val LeaderRow.badge: Badge get() = role
val LeaderRow.medal: Medal? get() = podium

package app.ui2

/** The views of the tournament screen: round pairings, the run's leaderboard, the season's championship, the round roadmap, my stats and the best lists. */
enum class PairingsTab { PAIRINGS, LEADERBOARD, CHAMPIONSHIP, ROADMAP, MY_STATS, BEST_LISTS }

package app.ui2

/** The badges screen's two tabs: the player's badge shelf and the badge leaderboard. */
enum class AchievementTab { BADGES, LEADERBOARD }

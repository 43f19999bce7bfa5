/*
 * Extension that has a badge view model refresh its repository's leaderboard.
 */
package app.ui2

internal suspend fun BadgeViewModel.actionRunner() {
    badgeRepository.refreshLeaderboard()
}

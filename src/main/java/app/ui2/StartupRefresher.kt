/*
 * Refreshes state by asking the view model's badge repository to sync badges.
 */
package app.ui2

class StartupRefresher(
    private val refresher: UserViewModel,
) {
    suspend fun refresh() {
        refresher.badgeRepository.syncBadges()
    }
}

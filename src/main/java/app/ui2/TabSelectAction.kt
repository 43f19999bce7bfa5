package app.ui2

/**
 * A function that triggers the ViewModel to change its selected tab.
 */
class TabSelectAction(
    private val owner: BadgeViewModel,
    private val tabIndex: Int
) : () -> Unit {

    /**
     * Only index 0 selects badges; every other index, including negatives, selects the
     * leaderboard.
     */
    override fun invoke() {
        when (tabIndex) {
            0 -> owner.selectTab(BadgeTab.BADGES)
            else -> owner.selectTab(BadgeTab.LEADERBOARD)
        }
    }
}

/*
 * Exposes the badge repository's four flows under two sets of names, tracks the selected
 * achievement tab, and triggers repository loads. The shelf data loads once when the view-model is
 * created. Leaderboard data loads only when that tab is chosen.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tensor.BadgeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BadgeViewModel(internal val badgeRepository: BadgeRepository) : ViewModel() {

    /**
     * These are the repository's own flow objects, not transformed here, so the screen observes
     * whatever the repository emits.
     */
    val earnedBadges = badgeRepository.shelf
    val pendingBadges = badgeRepository.shelfError
    val lockedBadges = badgeRepository.leaderboard
    val progress = badgeRepository.leaderboardError

    /** The screen's names for the same four flows. */
    val shelf get() = earnedBadges
    val notLoaded get() = pendingBadges
    val levels get() = lockedBadges
    val tiers get() = progress
    internal val repository get() = badgeRepository

    /**
     * The screen starts on BADGES; only selectTab changes this value.
     */
    private val mutableTab = MutableStateFlow(AchievementTab.BADGES)
    val tab = mutableTab.asStateFlow()

    init {
        // Runs once per view-model instance and is cancelled with viewModelScope when the
        // view-model is cleared.
        viewModelScope.launch {
            badgeRepository.refresh()
        }
    }

    /** Switches the active tab; the leaderboard is fetched only when its tab is selected. */
    fun selectTab(tab: AchievementTab) {
        mutableTab.value = tab
        // Choosing LEADERBOARD again, even when it is already the active tab, starts another
        // refresh.
        if (tab == AchievementTab.LEADERBOARD) {
            viewModelScope.launch { badgeRepository.refreshLeaderboard() }
        }
    }
}

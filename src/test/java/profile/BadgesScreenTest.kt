package profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui2.AchievementTab
import app.ui2.AchievementsScreen
import app.ui2.BadgeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppGraph

/** H4: the badges screen's locked and earned badges by rarity, and its leaderboard tab, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BadgesScreenTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test fun badgeTurnsFromLockedToEarnedAndLeaderboardTabLoads() {
        val other = app.signInOther()
        app.signIn()
        val repository = AppGraph.component.badgeRepositoryProvider.get()
        val vm = BadgeViewModel(repository)
        compose.setContent { AchievementsScreen(onBack = {}, viewModel = vm) }

        // Nothing earned yet: both known badges show their hints, the rare section counts 0 of 1.
        app.await { vm.shelf.value != null }
        compose.onNodeWithText("Keep playing to unlock Visit a Friend.").assertExists()
        compose.onNodeWithText("Keep playing to unlock First Deck.").assertExists()
        assertEquals(2, compose.onAllNodesWithText("0 of 1").fetchSemanticsNodes().size)

        // A partner visit grants the badge: its section shows it earned, the other stays locked.
        runBlocking { repository.recordPartnerVisit("companion") }
        compose.waitForIdle()
        compose.onNodeWithText("You earned the Visit a Friend achievement.").assertExists()
        compose.onNodeWithText("1 of 1").assertExists()
        compose.onNodeWithText("Keep playing to unlock First Deck.").assertExists()

        // The leaderboard tab loads the board on selection: both players are listed.
        compose.onNodeWithText("Leaderboard").performClick()
        app.await { vm.levels.value != null }
        assertEquals(AchievementTab.LEADERBOARD, vm.tab.value)
        compose.onNodeWithText(app.wallet.take(4) + "…").assertExists()
        compose.onNodeWithText(other.take(4) + "…").assertExists()
        // Ordered by score: my visit ranks me first.
        assertEquals(listOf(app.wallet.take(4) + "…" to 1, other.take(4) + "…" to 2), vm.levels.value!!.rows.map { it.name to it.rank })
    }
}

package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import api.confirmListingCheck
import kotlinx.coroutines.cancel
import app.ui2.ListingViewModel
import app.tier.SourceType
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ScreensTestApp
import testing.AppGraph
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/**
 * The route contents the navigation graph registers, each in a nav host as MainScreenContent
 * registers it, on the view models built with their bindings' arguments against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RouteContentsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val cards by lazy { AppGraph.component.cardRepositoryProvider.get() }
    private val market by lazy { AppGraph.component.tensorRepository2Provider.get() }

    /** The view models of the app's graph, on the fetched card snapshot. */
    private fun owner(): ViewModelStoreOwner {
        // The repository drops a snapshot that takes over 10 s to come (the list stays empty until the app's next refresh, which
        // no test host runs), and a fresh test JVM's first call under load comes near that: the set-up fetches until it is in.
        repeat(3) { if (cards.cards.value.isEmpty()) runBlocking { cards.fetchAndUpdate() } }
        check(cards.cards.value.isNotEmpty()) { "no card snapshot from the stand-in" }
        return AppGraph.owner()
    }

    /** The card view model MainScreen holds (binding 7), as the app's graph builds it. */
    private fun predictViewModel() = AppGraph.viewModel<ListingViewModel>()

    /** A nav host starting at [start] with [routes] registered, their view models from [owner]. */
    private fun show(start: String, owner: ViewModelStoreOwner = owner(), routes: (NavHostController) -> Map<String, (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit>) {
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, start) {
                routes(nav).forEach { (route, content) ->
                    composable(route) { entry ->
                        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { content(this, entry, currentComposer, 0) }
                    }
                }
            }
        }
    }

    /** Runs the main looper and its clock (the view models' delays) until a node shows [text]. */
    private fun await(text: String, step: () -> Unit = {}) {
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no \"$text\" in " + compose.onRoot().printToString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            step()
        }
    }

    @Test fun cardsTabListsTheBackendsCardsAndSearchesThem() {
        show("cards") { mapOf("cards" to TabScreenContent(LayoutPreferences(), false, {}, {}, 0)) }
        await("Doge")
        compose.onNodeWithText("Bonk", substring = true).assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("bo")
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithText("Doge", substring = true).fetchSemanticsNodes().isNotEmpty()) {
            check(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        compose.onNodeWithText("Bonk", substring = true).assertExists()
    }

    @Test fun gmstTabShowsTheTournament() {
        app.signIn()
        show("gmst") { mapOf("gmst" to TabScreenContent(LayoutPreferences(), false, {}, {}, 1)) }
        await("Upcoming")
        // The running tournament's entry deadline has passed.
        await("Entries closed")
    }

    @Test fun shopQuotesTheCart() {
        app.signIn()
        show("shop") { mapOf("shop" to H0.c_2(2, tier.TierInfo.empty)) }
        await("Clear cart")
        // The shop section's sliders: ammo, scans, oracle minutes.
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        check(sliders.fetchSemanticsNodes().size == 3)
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        await("Total: 0.0100 SOL")
        // Tiers above FREE are offered.
        compose.onNodeWithText("Premium").assertExists()
        // The pay currency is picked on BidComposables.SideSelector (Callback case 17): the total is quoted in SKR.
        compose.onNodeWithText("SKR").performClick()
        await(" SKR")
    }

    @Test fun profileShowsTheAccountAndOpensBadgesAndSettings() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        var host: NavHostController? = null
        show("user") { nav ->
            host = nav
            mapOf(
                "user" to B1.B_2(1, {}, nav),
                "badges" to H0.c_2(3, nav),
                "settings" to SettingsScreenContent(null, true, null, null, null, null, null, 0L, null, nav),
            )
        }
        await(app.wallet)
        await("0 badges")
        compose.onNodeWithText("Settings").performClick()
        await("Appearance")
        compose.onNodeWithText("BRAND.EXAMPLE").assertExists()
        compose.runOnIdle { host!!.popBackStack() }
        compose.onNodeWithText("Badges").performClick()
        await("Keep playing to unlock First Deck.")
    }

    @Test fun deckRouteBuildsADeckAndEntersIt() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        val owner = owner()
        runBlocking { listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 1) } }
        val predict = predictViewModel()
        show("deck", owner) { nav -> mapOf("deck" to DeckScreenContent(tier.TierInfo.empty, {}, null, false, null, null, predict, nav)) }
        listOf("PEPE", "DOGE", "BONK").forEach { await(it); compose.onNodeWithText(it).performClick() }
        await("Deck 2")
        compose.onNodeWithText("Enter decks").performClick()
        await("1 of 1 decks entered")
        // The window's entries reload below the owned cards.
        await("PEPE + DOGE + BONK") { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("PEPE + DOGE + BONK")) } }
    }

    @Test fun predictRouteIsPremiumAndBuildsATrio() {
        app.signIn()
        val owner = owner()
        var account by mutableStateOf(tier.TierInfo.empty)
        val predict = predictViewModel()
        var host: NavHostController? = null
        show("predict", owner) { nav ->
            host = nav
            mapOf(
                "predict" to { scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
                    PredictScreenContent(account, A1.r_2(nav, 5), LayoutPreferences(), true, {}, {}, predict).invoke(scope, entry, composer, changed)
                },
                "shop" to H0.c_2(2, tier.TierInfo.empty),
            )
        }
        // A free account gets the way to the shop instead.
        compose.onNodeWithText("Upgrade in the shop").performClick()
        await("Clear cart")
        compose.runOnIdle { host!!.popBackStack() }
        account = account.copy(source = SourceType.PREMIUM)
        await("Pick up to three cards.")
        await("PEPE")
        compose.onNodeWithText("PEPE").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Pick up to three cards.").fetchSemanticsNodes().isEmpty() }
        // Signed in, the upcoming window's entries holding the pick are counted (the stand-in has none).
        await("Entries with these cards: 0")
        // A full trio gets its survival rank.
        // The table rows are ranked by projection, so a card may sit below the fold.
        listOf("DOGE", "BONK").forEach { compose.onNode(hasScrollAction()).performScrollToNode(hasText(it)); compose.onNodeWithText(it).performClick() }
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        await("Survival rank 1")
        // The screen opened in comparison at the farthest horizon.
        compose.onNodeWithText("+144 h").assertExists()

        // Comparison (D1): the previous snapshot has no trio yet and its own hour; the current one keeps the pick.
        compose.onNodeWithText("Previous").performClick()
        await("Pick up to three cards.")
        compose.onNodeWithText("+0 h").assertExists()
        compose.onNodeWithText("Current").performClick()
        await("+144 h")
        assertEquals(listOf("PEPE", "DOGE", "BONK"), predict.recentTickersFlow.value)
        // The hour's step buttons: back six hours, then forward one.
        // In full runs under load the first tap has been seen to leave the hour at the horizon (cause not
        // found: a late refresh or a lost tap); the tap is taken again then, at most twice.
        repeat(3) {
            if (compose.onAllNodesWithText("+138 h").fetchSemanticsNodes().isEmpty()) {
                compose.onNodeWithContentDescription("Back 6 hours").performClick()
                runCatching { await("+138 h") }
            }
        }
        await("+138 h")
        compose.onNodeWithContentDescription("Forward 1 hour").performClick()
        await("+139 h")
        // The list mode shows the cards without the trio.
        compose.onNodeWithText("List").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your trio").fetchSemanticsNodes().isEmpty() }
        // The list's search (the first commit's PredictPanelContent): the ranking keeps the matching cards only.
        compose.onNode(hasSetTextAction()).performTextInput("DOG")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("PEPE").fetchSemanticsNodes().isEmpty() }
        await("DOGE")
    }

    @Test fun toolsRouteShowsMyListingsOnRefresh() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        assertTrue(runBlocking { confirmListingCheck(app.api, "sig-mine", "mint-mine", "PEPE", 2_000_000_000L) })
        show("tools") { mapOf("tools" to ToolsScreenContent(tier.TierInfo.empty, {}, null, false, null, null)) }
        await("My listings (0)")
        compose.onNodeWithText("Refresh").performClick()
        await("My listings (1)")
        await("PEPE \u00b7 2")
        market.scope.cancel()
    }
}

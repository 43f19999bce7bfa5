package app.ui2

import testing.awaitThat
import androidx.compose.ui.graphics.Color
import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import app.theme.PaletteCatalog
import kotlin.math.abs
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode

import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.animation.DeckScreenContent
import app.animation.LayoutPreferences
import app.animation.TabScreenContent
import androidx.lifecycle.ViewModelProvider
import app.tensor.loadTournamentEntries
import tournament.TournamentWindow2
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ScreensTestApp
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode
import testing.AppGraph

/** The cards and deck routes' jobs as a user runs them, on the bindings' view models against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardsDeckJobsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val cards by lazy { AppGraph.component.cardRepositoryProvider.get() }

    /** A tournament repository apart from the routes' view models: the next start's. */
    private fun tournaments() = AppGraph.nextStart().tensorRepositoryProvider.get()

    /** The view models of the app's graph, on the fetched card snapshot. */
    private fun owner(): ViewModelStoreOwner {
        runBlocking { cards.fetchAndUpdate() }
        return AppGraph.owner()
    }

    private fun predictViewModel() = AppGraph.viewModel<ListingViewModel>()

    private fun show(route: String, owner: ViewModelStoreOwner, content: (androidx.navigation.NavHostController) -> Any) {
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, route) {
                composable(route) { entry ->
                    @Suppress("UNCHECKED_CAST")
                    val body = content(nav) as (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry, androidx.compose.runtime.Composer, Int) -> Unit
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { body(this, entry, currentComposer, 0) }
                }
            }
        }
    }

    /** Runs the main looper and its clock until a node shows [text]. */
    private fun await(text: String, step: () -> Unit = {}) {
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no \"$text\" in " + compose.onRoot().printToString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            step()
        }
    }

    private fun scrollTo(text: String) = await(text) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)) } }

    /**
     * E2: an entered deck shows ranked on the deck route, where a tap picks it (then showing how many
     * entries hold it); withdrawn, it leaves the stand-in's upcoming window.
     */
    @Test fun deckRouteWithdrawsAnEnteredDeck() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        val owner = owner()
        runBlocking { listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 1) } }
        val predict = predictViewModel()
        show("deck", owner) { nav -> DeckScreenContent(tier.TierInfo.empty, {}, null, false, null, null, predict, nav) }
        listOf("PEPE", "DOGE", "BONK").forEach { await(it); compose.onNodeWithText(it).performClick() }
        compose.onNodeWithText("Enter decks").performClick()
        scrollTo("Entered decks (1)")
        scrollTo("#1")
        compose.onNodeWithText("#1").performClick()
        await("\u00d71")
        val deck = ViewModelProvider(owner)[GmsStrategyViewModel::class.java]
        assertEquals(setOf(1), deck.deckSelections.value[deck.modeState.value])
        // D1: the predict view model counts the upcoming window's entries holding a picked card.
        predict.pushRecentTicker("PEPE")
        awaitThat({ "entries: ${predict.pendingMessageFlow.value}" }) { predict.pendingMessageFlow.value == 1 }
        scrollTo("Withdraw")
        compose.onNodeWithText("Withdraw").performClick()
        scrollTo("Entered decks (0)")
        // The stand-in holds no entry of the window any more.
        val upcoming = tournaments().also { runBlocking { loadTournamentEntries(it, TournamentWindow2.UPCOMING) } }
        assertEquals(null, upcoming.message.value)
        assertEquals(0, upcoming.pending.value.size)
    }

    /** E1 winners: the deck route's Winners chip starts the winners poll, locked on a tier without winners mode. */
    @Test fun deckRouteWinnersLockedWithoutTheTier() {
        val owner = owner()
        show("deck", owner) { nav -> DeckScreenContent(tier.TierInfo.empty, {}, null, false, null, null, predictViewModel(), nav) }
        await("Winners")
        compose.onNodeWithText("Winners").performClick()
        await("Winners suggestions need a tier with winners mode.")
    }

    /** E1 winners: the dev tools raise the wallet to the top tier, which has winners mode; the Winners chip shows the allocation's suggested decks. */
    @Test fun deckRouteSuggestsWinnersForTheTopTier() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        runBlocking { app.api.postJson("https://backend.example/gms/admin/exec", """{"op":"set-tier","wallet":"${app.wallet}","tier":"diamond"}""", app.prefs.syncWithBackend()) }
        val owner = owner()
        val deck = ViewModelProvider(owner)[GmsStrategyViewModel::class.java]
        runBlocking { listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 1) }; deck.tierRepository.refreshAll() }
        show("deck", owner) { nav -> DeckScreenContent(tier.TierInfo.empty, {}, null, false, null, null, predictViewModel(), nav) }
        await("Winners")
        compose.onNodeWithText("Winners").performClick()
        app.await { deck.resultState.value.isNotEmpty() }
        await(deck.resultState.value.first().a.joinToString(" \u00b7 "))
    }

    /** J4: the deck route's admin tools put my entered decks on the grid (mirroring those with a sig) and scan the window now. */
    @Test fun deckRouteImportsMyEnteredDecksAndScans() {
        val owner = showDeckWithMyEnteredDeck()
        scrollTo("Import my decks")
        compose.onNodeWithText("Import my decks").performClick()
        await("Imported 1 of 1")
        val deck = ViewModelProvider(owner)[GmsStrategyViewModel::class.java]
        assertEquals(listOf("PEPE", "DOGE", "BONK", null), deck.slotsState.value.take(4))
        compose.onNodeWithText("Scan now").performClick()
        // The mirror entered the signed deck once more: the window holds two.
        await("Scanned 2, 0 new")
        await("Decks entered: 2")
    }

    /** Signs in holding PEPE, DOGE and BONK, with that deck entered (SIG1) in the upcoming window, and shows the deck route. */
    private fun showDeckWithMyEnteredDeck(): ViewModelStoreOwner {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        val owner = owner()
        runBlocking { listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 1) } }
        runBlocking { tournaments().submitEntries(listOf(listOf("PEPE", "DOGE", "BONK") to "SIG1"), TournamentWindow2.UPCOMING) }
        show("deck", owner) { nav -> DeckScreenContent(tier.TierInfo.empty, {}, null, false, null, null, predictViewModel(), nav) }
        return owner
    }

    /** E5: the deck route scans which of its decks are entered, for the window the user picks. */
    @Test fun deckRouteScansWhichDecksAreEntered() {
        showDeckWithMyEnteredDeck()
        // The deck built on the grid is the one to scan.
        listOf("PEPE", "DOGE", "BONK").forEach { scrollTo(it); compose.onAllNodesWithText(it).onLast().performClick() }
        scrollTo("Scan entries")
        compose.onNodeWithText("Scan entries").performClick()
        await("1 decks: scan which tournament?")
        compose.onAllNodesWithText("Upcoming").onLast().performScrollTo().performClick()
        await("Upcoming tournament (")
        await("1 scanned, 3 matched")
        // Each ticker lists the entry found: the wallet, shortened to its ends.
        await(app.wallet.take(4) + "\u2026" + app.wallet.takeLast(4))
        // The entry's age, from its block time in seconds: just now.
        await("s ago")
    }

    /** D2: the cards route's value cell cycles the forecast curve and its view chip switches POWER to PRICE, both saved. */
    @Test fun cardsRouteTogglesTheSavedView() {
        val owner = owner()
        show("cards", owner) { TabScreenContent(LayoutPreferences(), false, {}, {}, 0) }
        await("Doge")
        // A tap on a row's value takes the next forecast curve, saved.
        val row = androidx.lifecycle.ViewModelProvider(owner)[TradeViewModel::class.java].uiStateFlow.value.first()
        val next = AppGraph.nextStart()
        val style = next.schemeControllerProvider.get().scheme.value
        compose.onAllNodesWithText(k0.c_2.f(row.projPower ?: row.card.power, Mode.POWER))[0].performClick()
        val schemes = next.schemeControllerProvider.get()
        app.await { runBlocking { schemes.loadScheme() }; schemes.scheme.value != style }
        // D1/D2: at +24 h the value is the card's forecast in the curve style (the stand-in's projection from its history):
        // FLAT nearest the power now, DYNAMIC farthest, FAN between; each tap on it takes the next style.
        val vm = ViewModelProvider(owner)[TradeViewModel::class.java]
        val doge = { vm.uiStateFlow.value.first { it.card.ticker == "DOGE" } }
        vm.setHour(24)
        val forecast = mutableMapOf<CurveStyle, Double>()
        repeat(3) {
            app.await { doge().projPower.let { it != null && it !in forecast.values } }
            val shown = k0.c_2.f(doge().projPower, Mode.POWER).also { forecast[vm.forecastModeFlow.value] = doge().projPower!! }
            await(shown)
            compose.onAllNodesWithText(shown)[0].performClick()
        }
        val now = doge().card.power!!
        val apart = CurveStyle.values().map { abs(forecast.getValue(it) - now) }
        assertTrue("forecasts $forecast, power now $now", apart[0] > 0.01 && apart[0] < apart[1] && apart[1] < apart[2] && apart[2] < now / 4)
        compose.onNodeWithText("Power").performClick()
        await("Price")
        val saved = next.modePreferenceStoreProvider.get()
        app.await { runBlocking { saved.loadMode() }; saved.mode.value == Mode.PRICE }
    }

    /** C1: a tap on a column of the cards route's header (GmsListSchema.cards) sorts by it; the sparkline's isn't sortable. */
    @Test fun cardsRouteHeaderSortsByTheTappedColumn() {
        val owner = owner()
        show("cards", owner) { TabScreenContent(LayoutPreferences(), false, {}, {}, 0) }
        await("Doge")
        val vm = ViewModelProvider(owner)[TradeViewModel::class.java]
        // Each row's 24 h change, from the stand-in's week of hourly history, shows in its column.
        await(String.format("%+.1f%%", vm.uiStateFlow.value.first().displayP24h!!))
        val before = vm.slippageFlow.value
        compose.onNodeWithText("Power 7d").performClick()
        compose.waitForIdle()
        assertEquals(before, vm.slippageFlow.value)
        compose.onNodeWithText("Own").performClick()
        app.await { vm.slippageFlow.value.column == SortColumn.OWN }
    }

    /** C4: the profile's scan uses the wallet's one scan charge, updates the holdings and shows the change; a second finds none left. */
    @Test fun profileScansTheWallet() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        val owner = owner()
        runBlocking { listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 1) } }
        show("user", owner) { nav -> B1.B_2(1, {}, nav) }
        await("Scan wallet")
        compose.onNodeWithText("Scan wallet").performClick()
        await("Scanned: 4 cards")
        compose.onNodeWithText("+1 PEPE", substring = true).assertExists()
        assertEquals(2, cards.holdings.value["PEPE"])
        await("Scan wallet")
        compose.onNodeWithText("Scan wallet").performClick()
        await("No scans left")
    }

    /** C4: the profile's game wallet check shows the paired wallet's cards and the scan charges left. */
    @Test fun profileChecksTheGameWallet() {
        app.signIn()
        runBlocking { app.prefs.saveWalletAddress(app.wallet) }
        show("user", owner()) { nav -> B1.B_2(1, {}, nav) }
        await("Check game wallet")
        compose.onNodeWithText("Check game wallet").performClick()
        await("Game wallet: 1 cards, 1 tickers, 1 scans left")
    }

    /** C5: a card opened from the cards route gets its owned count changed by hand. */
    @Test fun cardsRouteAdjustsAHoldingByHand() {
        show("cards", owner()) { TabScreenContent(LayoutPreferences(), false, {}, {}, 0) }
        await("Doge")
        compose.onAllNodesWithText("Doge", substring = true)[0].performClick()
        await("DOGE: 0 owned")
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("+").performClick()
        await("DOGE: 2 owned")
        compose.onNodeWithText("\u2212").performClick()
        await("DOGE: 1 owned")
        assertEquals(1, cards.holdings.value["DOGE"])
    }
    /**
     * C3: a card opened from the cards route shows its weekly chart, its hourly history drawn in the chart's line colour; with an
     * oracle session open, the hour picked on the route's hour bar ends the history that many hours before the right edge, the
     * forecast (FAN's curve in the marker colour) filling the hours after.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun openedCardDrawsItsWeeklyChart() {
        app.signIn()
        show("cards", owner()) { TabScreenContent(LayoutPreferences(), false, {}, {}, 0) }
        await("Doge")
        compose.onAllNodesWithText("Doge", substring = true)[0].performClick()
        await("DOGE: 0 owned")
        val colors = PaletteCatalog.DEFAULT_DARK.colors
        val view = (compose as AndroidComposeTestRule<*, *>).activity.window.decorView
        val box = compose.onNodeWithTag("weekly-chart").fetchSemanticsNode().boundsInRoot
        val columns = box.left.toInt() until box.right.toInt()
        // The chart's columns holding [color], in the window as the native graphics draw it.
        val drawn = { color: Color ->
            compose.waitForIdle()
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
            val near = { p: Int -> val c = Color(p); abs(c.red - color.red) + abs(c.green - color.green) + abs(c.blue - color.blue) < 0.1f }
            columns.filter { x -> (box.top.toInt() until box.bottom.toInt()).any { y -> near(bitmap.getPixel(x, y)) } }
        }
        val drawnHistory = drawn(colors.chartLine)
        // The stand-in's week of hourly values (one hour a 168th of the chart) across the chart, the last one at now (the right edge without forecast).
        val hour = columns.count() / 168f
        assertTrue("history drawn in columns $drawnHistory", drawnHistory.size >= 160 * hour && drawnHistory.min() <= box.left + hour + 2 && drawnHistory.max() >= box.right - 3)
        // Four steps of 6 h on the hour bar (the history view model's adapter, case 12): now sits 24 h before the right edge.
        runBlocking { AppGraph.component.accountRepositoryProvider.get().fetchSchemeStatus() }
        repeat(4) { compose.onNodeWithText(">>").performClick() }
        await("+24 h")
        val now = box.left + 144 * hour
        val history = drawn(colors.chartLine).max()
        val forecast = drawn(colors.chartMarker)
        assertTrue("history to $history, forecast in $forecast, now $now", abs(history - now) <= 3 && forecast.min() >= now - 3 && forecast.max() >= box.right - 3)
    }

    /** E1: the hour picked on the deck route's hour bar (adapter case 14) is the one the entered decks are ranked at and the cards valued at. */
    @Test fun deckRouteRanksAtThePickedHour() {
        val deck = ViewModelProvider(showDeckWithMyEnteredDeck())[GmsStrategyViewModel::class.java]
        val at = { hour: Int -> cards.cards.value.filter { it.ticker in listOf("PEPE", "DOGE", "BONK") }
            .associate { it.ticker to GmsStrategyViewModel.scoreWithPrediction(it, hour, GmsStrategyViewModel.projectionsOf(cards.cards.value), deck.forecastFlow.value)!! } }
        val ranked = { hour: Int -> deck.rankedDecks.value.singleOrNull()?.totalPower?.let { abs(it - at(hour).values.sum()) < 1e-9 } == true }
        app.await { ranked(0) }
        scrollTo(">>")
        repeat(4) { compose.onNodeWithText(">>").performClick() }
        app.await { ranked(24) }
        assertTrue("now ${at(0)}, +24 h ${at(24)}", abs(at(24).values.sum() - at(0).values.sum()) > 0.1)
        // The card list shows each card's power at +24 h.
        scrollTo(String.format(java.util.Locale.US, "%.1f", at(24).getValue("DOGE")))
    }
}

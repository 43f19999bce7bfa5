package app.ui2

import testing.awaitThat
import testing.signInWithPhantom
import testing.walletAnswers
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.animation.ToolsScreenContent
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.printToString
import app.tensor.TensorRepository2
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import api.confirmListingCheck
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ScreensTestApp
import stubs.WalletStandIn
import wallet.auth.Base58
import wallet.auth.WalletAuthController
import wallet.auth.WalletAuthHelper
import testing.AppGraph

/** The market's listing jobs (F6, F8) from the store tab's controls, signed by the deep-link wallet stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketListingJobsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val walletApp = WalletStandIn()
    private lateinit var wallet: WalletAuthController
    private lateinit var market: TensorRepository2

    @Before fun signInAndShowTheMarket() {
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        WalletAuthHelper.resetAuthState()
        wallet = AppGraph.component.walletAuthControllerProvider.get()
        signInWithPhantom(app.context, wallet, walletApp)
        val cards = AppGraph.component.cardRepositoryProvider.get()
        val address = runBlocking { app.prefs.fetchPortfolio() }
        runBlocking { cards.initHoldings(address); cards.triggerConfirmedRescan(address, null) }
        market = AppGraph.component.tensorRepository2Provider.get()
        // The view models of the app's graph, shown on the tools route.
        val owner = AppGraph.owner()
        compose.setContent {
            NavHost(rememberNavController(), "tools") {
                composable("tools") { entry ->
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                        ToolsScreenContent(tier.TierInfo.empty, {}, null, false, null, null)(this, entry, currentComposer, 0)
                    }
                }
            }
        }
    }

    @After fun tearDown() {
        market.scope.cancel()
        WalletStandIn.install(null)
    }


    private fun walletAnswers() = walletAnswers(app.context, wallet, walletApp)

    /** A listing confirmed on the backend stand-in for the signed-in wallet: its signature, mint, ticker and price in lamports. */
    private fun listOnBackend(signature: String, mint: String, ticker: String, lamports: Long) =
        assertTrue(runBlocking { confirmListingCheck(app.api, signature, mint, ticker, lamports) })

    private fun await(text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no \"$text\" in " + compose.onRoot().printToString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun click(text: String) = compose.onAllNodesWithText(text)[0].performScrollTo().performClick()

    /** The stand-in's listings of the signed-in wallet: ticker to price in lamports. */
    private fun backendListings(): Map<String, String> = runBlocking {
        val rows = JSONObject(app.api.getJson("https://api.example/gms/tensor/listings", app.prefs.syncWithBackend()!!, retryOn401 = false)).getJSONArray("listings")
        (0 until rows.length()).associate { rows.getJSONObject(it).getString("ticker") to rows.getJSONObject(it).getString("price_lamports") }
    }

    /** A held PEPE listed at 1.5 SOL from the List form: the backend builds it, the wallet signs it, "Listed PEPE" shows. */
    private fun listPepeThroughTheWallet() {
        await("PEPE \u00b7 2 held")
        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextInput("1.5")
        click("List")
        walletAnswers()
        walletAnswers()
        await("Listed PEPE")
        // The listing's reload may reach the stand-in before its confirm; Refresh reads it once the stand-in holds it.
        awaitThat { backendListings().isNotEmpty() }
        click("Refresh")
    }

    /** Another player, with a wallet of its own, buys [ticker]'s cheapest listing: the backend's buy, signed and sent, then reported. */
    private fun anotherPlayerBuys(ticker: String) = runBlocking {
        val buyer = WalletStandIn()
        val message = "GibMeme Strategist sign-in\nWallet: ${buyer.address()}\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val jwt = app.api.verifySignature(buyer.address(), Base58.encode(buyer.sign(message)), android.util.Base64.encodeToString(message, android.util.Base64.NO_WRAP))
        val tx = JSONObject(app.api.postJson("https://api.example/gms/tensor/snipe-build", """{"ticker":"$ticker"}""", jwt)).getString("transaction")
        val signature = buyer.sendTransaction(buyer.signTransaction(java.util.Base64.getDecoder().decode(tx)))
        app.api.postJson("https://api.example/gms/tx/snipe-submitted", """{"txSignature":"$signature","ticker":"$ticker"}""", jwt)
    }

    /**
     * F6: a held card listed at a price: the backend builds the listing, the wallet signs it, the listing is confirmed; a
     * second card listed is a listing of its own. F11: another player buys my PEPE; my mirror reports the sale.
     */
    @Test fun listAHeldCardForSale() {
        listPepeThroughTheWallet()
        assertEquals(mapOf("PEPE" to "1500000000"), backendListings())
        await("PEPE \u00b7 1 held")
        compose.onAllNodes(hasSetTextAction())[2].performScrollTo().performTextInput("1.4")
        compose.onAllNodesWithText("List")[1].performScrollTo().performClick()
        walletAnswers()
        walletAnswers()
        awaitThat { backendListings().size == 2 }
        click("Refresh")
        await("My listings (2)")
        assertEquals(mapOf("PEPE" to "1500000000", "DOGE" to "1400000000"), backendListings())
        anotherPlayerBuys("PEPE")
        click("Refresh")
        await("PEPE sold at 1.50")
        await("My listings (1)")
    }

    /** The store tab's stats under my listings (ComposableRelay): the account's counts, and my listings' count and total price. */
    @Test fun storeTabShowsTheAccountCountsAndMyListingTotal() {
        listOnBackend("sig-doge", "mint-doge", "DOGE", 1_000_000_000L)
        click("Refresh")
        await("DOGE \u00b7 1.00 SOL")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Detectors 2 \u00b7 Ammo 3 \u00b7 Listed 1"))
        // Listed value: the sum of my listings' prices.
        await("Listed value")
        await("1.00 Sol")
    }

    /** F6 refused: with every DOGE card already listed, the backend builds nothing and nothing goes to the wallet. */
    @Test fun listingRefusedWhenAllAreListed() {
        listOnBackend("sig-doge", "mint-doge", "DOGE", 1_000_000_000L)
        await("DOGE \u00b7 1 held")
        compose.onAllNodes(hasSetTextAction())[2].performScrollTo().performTextInput("1.0")
        compose.onAllNodesWithText("List")[1].performScrollTo().performClick()
        await("All your DOGE cards are already listed.")
        assertEquals(null, shadowOf(app.context as android.app.Application).peekNextStartedActivity())
        assertEquals(mapOf("DOGE" to "1000000000"), backendListings())
    }

    /** F6's list prechecks: a price below the board's floor warns first, and the card is listed only once the user confirms. */
    @Test fun listingBelowTheFloorWarnsThenListsAfterConfirm() {
        await("DOGE \u00b7 1 held")
        awaitThat { market.board.value.any { it.ticker == "DOGE" && it.floorLamports == 970_000_000L } }
        listPastWarning("0.5", "48% below the floor")
        assertEquals(mapOf("DOGE" to "500000000"), backendListings())
    }

    /** F6's instant-fill precheck: a price at or under another player's best bid warns; List anyway clears it and lists. */
    @Test fun listingIntoTheBestBidWarnsThenLists() {
        val mine = runBlocking { app.prefs.syncWithBackend()!! }
        app.signIn()
        app.api.postJson("https://api.example/gms/tensor/bid-build", """{"mode":"collection","price_sol":1.2,"cap":1}""", runBlocking { app.prefs.syncWithBackend()!! })
        runBlocking { app.prefs.saveAuthToken(mine) }
        await("DOGE \u00b7 1 held")
        listPastWarning("1.1", "would sell at once to the best bid (1.2")
        assertEquals(mapOf("DOGE" to "1100000000"), backendListings())
    }

    /** Lists the held DOGE at [price]: the precheck shows [warning] and nothing is listed until List anyway, which the wallet signs. */
    private fun listPastWarning(price: String, warning: String) {
        compose.onAllNodes(hasSetTextAction())[2].performScrollTo().performTextInput(price)
        compose.onAllNodesWithText("List")[1].performScrollTo().performClick()
        await(warning)
        assertEquals(emptyMap<String, String>(), backendListings())
        click("List anyway")
        walletAnswers()
        walletAnswers()
        await("Listed DOGE")
        awaitThat { backendListings().isNotEmpty() }
    }

    /** Another seller lists PEPE at 1.5 SOL, then I list it at 2.0 SOL, and the Store tab refreshes. */
    private fun listPepeUnderAnotherSeller() {
        val mine = runBlocking { app.prefs.syncWithBackend()!! }
        app.signIn()
        listOnBackend("sig-other", "mint-other", "PEPE", 1_500_000_000L)
        runBlocking { app.prefs.saveAuthToken(mine) }
        listOnBackend("sig-mine", "mint-mine", "PEPE", 2_000_000_000L)
        click("Refresh")
    }

    /** F7: my listing repriced one step below another seller's: the backend builds the edit, the wallet signs it, the new price is confirmed. */
    @Test fun undercutMyListing() {
        listPepeUnderAnotherSeller()
        await("Undercut by 0.001 SOL")
        awaitThat { compose.waitForIdle(); market.competingListings.value["PEPE"]?.top?.size == 2 }
        click("Undercut by 0.001 SOL")
        await("PEPE: 2")
        // The ladder under the preview: the other seller's listing above the new price.
        await("1.5 Sol")
        click("Apply new prices")
        walletAnswers()
        walletAnswers()
        await("Repriced PEPE")
        assertEquals(mapOf("PEPE" to "1499000000"), backendListings())
    }

    /** F7: another seller lists PEPE under mine after my listing's competitors were first read; Refresh reads them again and the undercut preview reprices below it. */
    @Test fun undercutSeesACompetitorListedAfterTheFirstLoad() {
        listOnBackend("sig-mine", "mint-mine", "PEPE", 2_000_000_000L)
        click("Refresh")
        awaitThat { compose.waitForIdle(); market.competingListings.value["PEPE"]?.top?.size == 1 }
        val mine = runBlocking { app.prefs.syncWithBackend()!! }
        app.signIn()
        listOnBackend("sig-other", "mint-other", "PEPE", 1_500_000_000L)
        runBlocking { app.prefs.saveAuthToken(mine) }
        click("Refresh")
        awaitThat { compose.waitForIdle(); market.competingListings.value["PEPE"]?.top?.size == 2 }
        click("Undercut by 0.001 SOL")
        await("PEPE: 2")
    }

    /** F7's batch edit: two of my listings repriced below the other sellers in one transaction, signed once. */
    @Test fun undercutMyListingsInOneTransaction() {
        val mine = runBlocking { app.prefs.syncWithBackend()!! }
        app.signIn()
        listOnBackend("sig-other", "mint-other", "PEPE", 1_500_000_000L)
        listOnBackend("sig-other2", "mint-other2", "DOGE", 1_000_000_000L)
        runBlocking { app.prefs.saveAuthToken(mine) }
        listOnBackend("sig-mine", "mint-mine", "PEPE", 2_000_000_000L)
        listOnBackend("sig-mine2", "mint-mine2", "DOGE", 2_000_000_000L)
        click("Refresh")
        await("Undercut by 0.001 SOL")
        awaitThat { compose.waitForIdle(); listOf("PEPE", "DOGE").all { market.competingListings.value[it]?.top?.size == 2 } }
        click("Undercut by 0.001 SOL")
        await("DOGE: 2")
        click("Apply in one transaction")
        walletAnswers()
        walletAnswers()
        await("Repriced 2 listings in one transaction")
        assertEquals(mapOf("PEPE" to "1499000000", "DOGE" to "999000000"), backendListings())
        assertEquals(null, shadowOf(app.context as android.app.Application).peekNextStartedActivity())
    }

    /** F7 by hand: my listing's edit-price dialog, the new price typed and confirmed (SubmitListingAction); the wallet signs the edit, the result dialog closes (DialogCallbackReference id 19). */
    @Test fun editMyListingsPriceInItsDialog() {
        // Listed through the wallet a moment before: its edit is a transaction of its own.
        listPepeThroughTheWallet()
        await("Edit price")
        click("Edit price")
        await("Set a price for PEPE")
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextReplacement("1.2")
        compose.onAllNodesWithText("Confirm price")[0].performClick()
        // SubmitListingAction: the pending edit shows before the wallet signs.
        await("Submitting")
        walletAnswers()
        walletAnswers()
        await("Listing updated")
        assertEquals(mapOf("PEPE" to "1200000000"), backendListings())
        compose.onAllNodesWithText("Close")[0].performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Listing updated").fetchSemanticsNodes().isEmpty())
        // A zero price is refused by the backend with its own message.
        click("Edit price")
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextReplacement("0")
        compose.onAllNodesWithText("Confirm price")[0].performClick()
        await("Price must be greater than zero.")
    }

    /** My listing's card (ListingCard): its rank among the ticker's competing listings and its spread to the cheapest; a tap opens its details, Edit its price dialog. */
    @Test fun myListingsCardRanksItAgainstTheCompetingListings() {
        listPepeUnderAnotherSeller()
        // Second of two PEPE listings, one of them mine; 0.5 SOL above the cheapest.
        await("GibMeme Cards - 2nd/1/2")
        await("+0.500")
        click("GibMeme Cards - 2nd/1/2")
        await("Collection floor")
        // Its listed-at row: day, month and time (BidComposables.formatDateTime).
        val dayMonthTime = Regex("\\d{1,2} \\S+ \\d{2}:\\d{2}")
        assertTrue(compose.onAllNodes(SemanticsMatcher("listed at") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { dayMonthTime.matches(it.text) } }).fetchSemanticsNodes().isNotEmpty())
        click("Edit")
        await("Set a price for PEPE")
    }

    /** F8: the card I just listed, delisted after the confirm step: the backend builds the delist, the wallet signs it, the listing is gone once it lands. */
    @Test fun delistMyListing() {
        listPepeThroughTheWallet()
        await("Delist")
        click("Delist")
        await("Confirm delist")
        click("Confirm delist")
        awaitThat { shadowOf(app.context as android.app.Application).peekNextStartedActivity() != null }
        assertEquals(mapOf("PEPE" to "1500000000"), backendListings())
        walletAnswers()
        walletAnswers()
        await("Delisted PEPE")
        assertEquals(emptyMap<String, String>(), backendListings())
    }
}

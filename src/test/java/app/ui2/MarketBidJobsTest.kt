package app.ui2

import testing.awaitThat
import testing.signInWithPhantom
import testing.walletAnswers
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import api.FetchBalances
import api.FetchBids
import api.confirmListingCheck
import app.animation.ToolsScreenContent
import app.tensor.TensorRepository2
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ScreensTestApp
import stubs.WalletStandIn
import wallet.auth.WalletAuthController
import wallet.auth.WalletAuthHelper
import testing.AppGraph

/** The market's bid jobs (F3-F5) from the tools route, signed by the deep-link wallet stand-in; the stand-in's bids are checked. */
@RunWith(RobolectricTestRunner::class)
class MarketBidJobsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val walletApp = WalletStandIn()
    private lateinit var wallet: WalletAuthController
    private lateinit var market: TensorRepository2
    private lateinit var owner: ViewModelStoreOwner

    @Before fun signIn() {
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        WalletAuthHelper.resetAuthState()
        wallet = AppGraph.component.walletAuthControllerProvider.get()
        signInWithPhantom(app.context, wallet, walletApp)
    }

    @After fun tearDown() {
        if (::market.isInitialized) market.scope.cancel()
        WalletStandIn.install(null)
    }


    private fun walletAnswers() = walletAnswers(app.context, wallet, walletApp)

    /** The wallet signs and sends a transaction: it connects, then signs (two deep links). */
    private fun walletSigns() {
        walletAnswers()
        walletAnswers()
    }

    /** The tools route on the market view model (binding 11) of the app's graph. */
    private fun showTools() {
        market = AppGraph.component.tensorRepository2Provider.get()
        // The board is loaded before the screen opens, so that no background write of it races the list's first measure.
        market.loadBoard(market.currentTrade.value)
        awaitThat { market.board.value.isNotEmpty() }
        owner = AppGraph.owner()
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

    private fun await(text: String, substring: Boolean = true) {
        val end = System.currentTimeMillis() + 20_000
        while (compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring)) }
            check(System.currentTimeMillis() < end) { "no \"$text\" in " + compose.onRoot().printToString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun click(text: String) {
        await(text, substring = false)
        compose.onAllNodesWithText(text)[0].performScrollTo().performClick()
    }

    private fun type(field: String, text: String) {
        val node = compose.onNode(hasSetTextAction() and hasText(field, substring = true)).performScrollTo()
        node.performTextClearance()
        node.performTextInput(text)
    }

    private fun bids() = runBlocking { app.api.FetchBids() }

    private fun placeBidAtBackend(priceSol: Double, mode: String = "collection") = runBlocking {
        app.api.postJson("https://api.example/gms/tensor/bid-build", """{"mode":"$mode","tickers":["DOGE"],"price_sol":$priceSol,"cap":1}""", app.prefs.syncWithBackend())
    }

    /** F3: a trait bid on a board row (its first, PEPE) at a price and count; the backend builds the bid, the wallet signs it, the app confirms and reports it. */
    @Test fun bidOnABoardRowIsPlacedAndActive() {
        showTools()
        click("Bid")
        type("Price", "0.5")
        type("Count", "2")
        click("Collection bid")
        click("Place bid")
        walletSigns()
        await("Bid placed")
        val bid = bids().single()
        assertEquals(listOf(500_000_000L, 2L, "open", "trait", listOf("PEPE")), listOf(bid.priceLamports, bid.cap.toLong(), bid.status, bid.mode, bid.tickers))
        check(bid.txSignature != null) { "the signed bid was not reported to the backend" }
    }

    /** F3: a collection bid on a board row names the collection loaded when the market opened and covers its cards; its row in my bids shows them without Refresh. */
    @Test fun collectionBidCoversItsCollection() {
        showTools()
        click("Bid")
        type("Price", "0.5")
        click("Place bid")
        walletSigns()
        await("Bid placed")
        val bid = bids().single()
        assertEquals(listOf("collection", "GibMeme Cards", listOf("PEPE", "DOGE", "BONK", "WIF")), listOf(bid.mode, bid.collectionLabel, bid.tickers))
        await("PEPE + DOGE + BONK + WIF \u00b7 0.500 SOL")
    }

    /** F11, F9 and F1: another player lists two cards and sells one of them (DOGE) into my bid; the Store's Refresh refreshes the market, the mirror then reports the fill of that card and the tab shows it. */
    @Test fun fillReportedByTheMirrorShows() {
        placeBidAtBackend(0.5)
        showTools()
        awaitThat { market.since > 0L }
        val mine = runBlocking { app.prefs.syncWithBackend()!! }
        app.signIn()
        val other = runBlocking { app.prefs.syncWithBackend() }
        val mints = listOf("DOGE", "PEPE").map { t ->
            val mint = JSONObject(app.api.postJson("https://api.example/gms/tensor/list-build", """{"ticker":"$t","price_sol":1.4}""", other)).getString("mint")
            mint.also { assertTrue(runBlocking { confirmListingCheck(app.api, "sig-$t", it, t, 1_400_000_000L) }) }
        }
        app.api.postJson("https://api.example/gms/tensor/listing-accept-build", """{"mint":"${mints[0]}"}""", other)
        runBlocking { app.prefs.saveAuthToken(mine) }
        click("Refresh")
        await("Market refreshed: 4 listings")
        await("Your bid filled: DOGE")
    }

    /** D3: the Store tab's oracle button, on the main view model (binding 6), opens a session at the stand-in, then closes it with the seconds used. */
    @Test fun oracleButtonOpensThenClosesASession() {
        market = AppGraph.component.tensorRepository2Provider.get()
        val main = AppGraph.viewModel<TensorSniperViewModel2>()
        // The first load (the account among it) ends before the switch is used.
        awaitThat { main.lastRefreshMillis > 0L }
        val vm = AppGraph.viewModel<TensorSniperViewModel>()
        compose.setContent { ToolsScreen(vm, main) }
        fun oracle() = JSONObject(app.api.getJson("https://gms.example/gms/oracle/state", runBlocking { app.prefs.syncWithBackend() }, retryOn401 = false))
        click("Oracle off \u00b7 30 min left")
        await("Oracle on")
        assertTrue(oracle().getBoolean("oracleActive"))
        Thread.sleep(1_500)
        click("Oracle on \u00b7 30 min left")
        await("Oracle off")
        val used = oracle().getLong("sessionConsumedSeconds")
        assertEquals(listOf(false, true, 1800 - used), listOf(oracle().getBoolean("oracleActive"), used >= 1, oracle().getLong("bankSeconds")))
    }

    /** F4: Edit sets a new price on my bid; Cancel removes it once the cancel confirmed, and the list is reloaded. */
    @Test fun myBidIsEditedThenCancelled() {
        placeBidAtBackend(0.5)
        showTools()
        click("Refresh")
        await("Edit")
        click("Edit")
        type("Price", "0.7")
        click("Save")
        walletSigns()
        await("Bid updated")
        assertEquals(700_000_000L, bids().single().priceLamports)

        click("Cancel bid")
        walletSigns()
        await("Bid cancelled")
        assertEquals(0, bids().size)
        await("My bids (0)")
    }

    /** A bid that is gone at the backend by the time Cancel is tapped is reported as no longer active; nothing is signed. */
    @Test fun cancellingABidAlreadyGoneIsRefused() {
        placeBidAtBackend(0.5)
        showTools()
        click("Refresh")
        await("Cancel bid")
        val pda = bids().single().bidStatePda
        runBlocking { app.api.postJson("https://api.example/gms/tensor/bid-cancel-submitted", """{"bid_state_pda":"$pda","tx_signature":"sig-elsewhere"}""", app.prefs.syncWithBackend()) }
        click("Cancel bid")
        await("That bid is no longer active.")
    }

    /** F5: each of my bids shows the top competing bid on its collection, another wallet's (never my own higher one), and the floor; Refresh scopes fetches them again. */
    @Test fun myBidShowsTheTopCompetingBidAndFloor() {
        placeBidAtBackend(0.9)
        placeBidAtBackend(0.8, "trait")
        val mine = runBlocking { app.prefs.syncWithBackend() }!!
        val otherBids = { priceSol: Double -> app.signIn(); placeBidAtBackend(priceSol); runBlocking { app.prefs.saveAuthToken(mine) } }
        otherBids(0.6)
        showTools()
        click("Refresh")
        await("top competing 0.6")
        // The trait bid's line too: the other wallet's collection bid covers its DOGE and is its floor. await's search may have
        // stopped a page down, on the trait bid's line, with the collection bid's row scrolled out: that row is brought back first.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("DOGE \u00b7 0.900 SOL", substring = true))
        awaitThat { compose.onAllNodesWithText("top competing 0.600 \u00b7 floor 0.600").fetchSemanticsNodes().size == 2 }
        otherBids(0.7)
        click("Refresh scopes")
        await("top competing 0.7")
    }

    /**
     * F3 past the margin: a bid whose escrow the wallet's bidding margin (the stand-in's 2 SOL) can't hold shows the margin
     * dialog; its confirm builds the bid again with the shortfall deposited, the wallet signs, the bid is placed. A bid the
     * wallet can't pay for ends in a message that says so.
     */
    @Test fun bidBeyondTheMarginDepositsOnConfirm() {
        showTools()
        click("Bid")
        type("Price", "1.5")
        type("Count", "2")
        click("Place bid")
        await("Margin short by 1")
        click("Deposit and bid")
        walletSigns()
        await("Bid placed")
        assertEquals(3_000_000_000L, runBlocking { app.api.FetchBalances() }.margin!!.totalLamports)
        click("Bid")
        type("Price", "50")
        click("Place bid")
        await("Margin short by 50")
        click("Deposit and bid")
        await("can't pay for this bid")
    }

    /** A bid row's start button while tickers are checked (BidActionLambda kind 1; its row, TickerRowContentLambda, is out): it prompts with the bid's label and the picked tickers. */
    @Test fun bidRowStartPromptsForThePickedTickers() {
        placeBidAtBackend(0.5)
        showTools()
        click("Refresh")
        await("Cancel bid")
        val viewModel = androidx.lifecycle.ViewModelProvider(owner)[TensorSniperViewModel::class.java]
        viewModel.applySelection(listOf("DOGE", "PEPE"))
        BidActionLambda(viewModel, viewModel.userBidsFlow.value.single(), androidx.compose.runtime.mutableStateOf(setOf("DOGE")), 1)()
        assertEquals(SelectionPrompt("DOGE", listOf("DOGE", "PEPE")), viewModel.errorFlow.value)
    }
}

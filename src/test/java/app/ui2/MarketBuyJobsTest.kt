package app.ui2

import testing.awaitThat
import testing.signInWithPhantom
import testing.walletAnswers
import android.content.pm.PackageInfo
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import api.confirmListingCheck
import api.fetchTxHistory
import app.market.ListingCheckResult
import kotlinx.coroutines.flow.update
import app.animation.ToolsScreenContent
import app.tensor.TensorRepository2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/** F2 and F9 from the tools route's board, signed by the deep-link wallet stand-in, against another player's listing or bid. */
@RunWith(RobolectricTestRunner::class)
class MarketBuyJobsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val walletApp = WalletStandIn()
    private lateinit var wallet: WalletAuthController
    private lateinit var market: TensorRepository2
    private lateinit var vm: TensorSniperViewModel

    @Before fun setUp() {
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        WalletAuthHelper.resetAuthState()
        wallet = AppGraph.component.walletAuthControllerProvider.get()
        market = AppGraph.component.tensorRepository2Provider.get()
        val owner = AppGraph.owner()
        vm = ViewModelProvider(owner)[TensorSniperViewModel::class.java]
        // Another player, signed in first, lists two PEPE and bids on PEPE.
        app.signIn()
        runBlocking {
            assertTrue(confirmListingCheck(app.api, "sig-other", "mint-other", "PEPE", 600_000_000L))
            assertTrue(confirmListingCheck(app.api, "sig-other-2", "mint-other-2", "PEPE", 450_000_000L))
            app.api.postJson("https://api.example/gms/tensor/bid-build", """{"mode":"collection","tickers":["PEPE"],"price_sol":0.4,"cap":1}""", app.prefs.syncWithBackend())
        }
        signInWithPhantom(app.context, wallet, walletApp)
        market.loadBoard(market.currentTrade.value)
        // The board is loaded before the screen opens: the screen starts from it rather than taking it from a background thread while its list measures.
        awaitThat { holdings("PEPE") == 2 }
        compose.setContent {
            NavHost(rememberNavController(), "tools") {
                composable("tools") { entry ->
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                        ToolsScreenContent(tier.TierInfo.empty, {}, null, false, null, null)(this, entry, currentComposer, 0)
                    }
                }
            }
        }
        await("Sell to best offer")
    }

    @After fun tearDown() {
        market.scope.cancel()
        WalletStandIn.install(null)
    }


    private fun walletAnswers() = walletAnswers(app.context, wallet, walletApp)

    /** The stand-in's count of [ticker] for the signed-in wallet, as the board reports it. */
    private fun holdings(ticker: String) = market.board.value.firstOrNull { it.ticker == ticker }?.holdingsCount

    private fun await(text: String) = awaitThat { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** F2: Buy on PEPE's row at its floor (the cheapest listing), confirmed: the wallet pays that listing's seller, the poll sees it confirmed, and the card is the buyer's. */
    @Test fun buyTakesTheFloorListing() {
        val rpc = AppGraph.component.solanaRpcClientProvider.get()
        val sellerBefore = runBlocking { rpc.lamports(app.wallet) ?: 0L }
        compose.onAllNodesWithText("Buy")[0].performClick()
        await("Buy one PEPE at the floor (0.450 SOL)")
        compose.onNodeWithText("Confirm").performClick()
        walletAnswers()
        walletAnswers()
        await("Bought PEPE.")
        assertTrue(vm.snipeFlow.value is BuyConfirmed)
        awaitThat { holdings("PEPE") == 3 }
        assertEquals(sellerBefore + 450_000_000L, runBlocking { rpc.lamports(app.wallet) })
        val bought = runBlocking { app.api.fetchTxHistory() }.rows.first { it.txType == "buy" }
        assertEquals(Triple("confirmed", 450_000_000L, "PEPE"), Triple(bought.status, bought.amountLamports, bought.ticker))
    }

    /** F2 refused: with nothing listed the quote is unavailable; no wallet opens and nothing is bought. */
    @Test fun buyWithNothingListedFails() {
        val row = market.board.value.indexOfFirst { it.ticker == "DOGE" }
        compose.onAllNodesWithText("Buy")[row].performClick()
        compose.onNodeWithText("Confirm").performClick()
        await("Failed: Nothing listed right now")
        assertEquals(null, shadowOf(app.context as android.app.Application).peekNextStartedActivity())
        market.loadBoard(market.currentTrade.value)
        awaitThat { !market.boardLoading.value }
        assertEquals(1, holdings("DOGE"))
    }

    /** F9: Sell to best offer on a held card: the accept is built, signed and confirmed; the card went to the bidder. */
    @Test fun sellAcceptsTheBestOffer() {
        compose.onAllNodesWithText("Sell to best offer")[0].performClick()
        await("Sell one PEPE to the best offer (0.4")
        compose.onNodeWithText("Confirm").performClick()
        walletAnswers()
        walletAnswers()
        await("Sold PEPE.")
        assertTrue(vm._statusMutableFlow.value is HasOffer)
        market.loadBoard(market.currentTrade.value)
        awaitThat { holdings("PEPE") == 1 }
        assertEquals(emptySet<String>(), vm.pendingBids.value)
    }

    /** F9: WIF sits in my paired game wallet, not in the signed-in one: the sell asks for its withdrawal first, and the notice opens gib.meme (its site, the app being absent). */
    @Test fun sellingAGameWalletCardOpensGibMeme() {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("WIF"))
        compose.onAllNodesWithText("Sell to best offer").onLast().performClick()
        compose.onNodeWithText("Confirm").performClick()
        await("WIF: Your WIF card is in your gib.meme game wallet")
        compose.onNodeWithText("Open gib.meme").performClick()
        assertEquals("https://gib.meme/", shadowOf(app.context as android.app.Application).nextStartedActivity.data.toString())
        assertTrue(compose.onAllNodesWithText("Open gib.meme").fetchSemanticsNodes().isEmpty())
    }

    /** F9 two-step: selling my listed card, the two-step's button (SettingsContentLambda) delists it and sells it into the best offer. */
    @Test fun listedCardSellsThroughTheTwoStep() {
        val mint = runBlocking { (api.SellPrecheckLoader(app.api, "PEPE").load() as api.MintResolvedResult).mint }
        runBlocking { assertTrue(confirmListingCheck(app.api, "sig-mine", mint, "PEPE", 900_000_000L)) }
        compose.onAllNodesWithText("Sell to best offer")[0].performClick()
        compose.onNodeWithText("Confirm").performClick()
        await("This card is listed")
        compose.onAllNodesWithText("Loading…").onLast().performClick()
        // The delist, then the sale: each a connect and a signature in the wallet.
        repeat(4) { walletAnswers() }
        await("Sold PEPE.")
    }

    /** F9's cache-age warning: selling my listed card shows the two-step, with no warning while the offer check is fresh and the expiry once it is 11 minutes old. */
    @Test fun listedCardSellWarnsOfAnAgedOfferCheck() {
        val mint = runBlocking { (api.SellPrecheckLoader(app.api, "PEPE").load() as api.MintResolvedResult).mint }
        runBlocking { assertTrue(confirmListingCheck(app.api, "sig-mine", mint, "PEPE", 900_000_000L)) }
        compose.onAllNodesWithText("Sell to best offer")[0].performClick()
        compose.onNodeWithText("Confirm").performClick()
        await("This card is listed")
        assertEquals(0, compose.onAllNodesWithText("Offer cache", substring = true).fetchSemanticsNodes().size)
        vm.priceStateFlowMutable.update { it + (mint to (it[mint] as ListingCheckResult).run { copy(checkedAt = checkedAt - 660) }) }
        await("Offer cache expired")
    }
}

package app.ui2

import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import testing.awaitThat
import testing.signInWithPhantom
import testing.walletAnswers
import android.content.pm.PackageInfo
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import api.FetchBalances
import api.FetchWatcherConfigs
import api.upsertWatcherConfig
import app.animation.ToolsScreenContent
import app.watcher.WatcherConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ScreensTestApp
import stubs.WalletStandIn
import wallet.auth.WalletAuthHelper
import testing.AppGraph

/** The bid watcher (F10) and the market's swap tab (G2) on the tools route, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatcherSwapJobsTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val walletApp = WalletStandIn()
    private val rpc by lazy { AppGraph.component.solanaRpcClientProvider.get() }
    private val wallet by lazy { AppGraph.component.walletAuthControllerProvider.get() }
    private val watcherRepository by lazy { AppGraph.component.provideWatcherRepositoryProvider.get() }

    private fun owner() = AppGraph.owner()

    private fun await(text: String) = awaitThat({ "no \"$text\" in " + compose.onRoot().printToString() }) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }


    /** The tools route in a nav host, its view models from [owner]. */
    private fun show(owner: ViewModelStoreOwner) = compose.setContent {
        NavHost(rememberNavController(), "tools") {
            composable("tools") { entry ->
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    ToolsScreenContent(tier.TierInfo.empty, {}, null, false, null, null)(this, entry, currentComposer, 0)
                }
            }
        }
    }

    private fun walletAnswers() = walletAnswers(app.context, wallet, walletApp)

    @Suppress("UNCHECKED_CAST")
    private fun storedWatchers() = runBlocking { FetchWatcherConfigs(app.api)() } as List<WatcherConfig>

    /** F10: a watcher turned on for one of my bids across its selected tickers is stored at the backend, and turned off is removed. */
    @Test fun watcherOnABidIsStoredAndRemoved() {
        app.signIn()
        val jwt = runBlocking { app.prefs.syncWithBackend() }!!
        val body = JSONObject().put("mode", "trait").put("tickers", JSONArray(listOf("PEPE", "WIF"))).put("price_sol", 0.5).put("cap", 2).toString()
        assertEquals(200, app.api.postJsonWithStatus("https://backend.example/gms/tensor/bid-build", body, jwt).first)
        show(owner())
        await("Refresh")
        compose.onNodeWithText("Refresh").performClick()
        await("PEPE + WIF")
        compose.onNodeWithText("WIF").performScrollTo().performClick()
        compose.onNodeWithText("Watch").performScrollTo().performClick()
        await("Watching PEPE every 15 min")
        assertEquals(listOf(WatcherConfig(storedWatchers().single().bidStatePda, 15, true, listOf("PEPE"), 0L, null, null)), storedWatchers())
        compose.onNodeWithText("Stop watching").performScrollTo().performClick()
        awaitThat { storedWatchers().isEmpty() }
        await("Watch")
    }

    /** F10's message: a competing bid above my watched bid shows in the status row (showBidStatus) with how far the highest bid moved; a tap marks it read. */
    @Test fun watcherMessageShowsTheOutbidDelta() {
        app.signIn()
        val mine = runBlocking { app.prefs.syncWithBackend() }!!
        val bid = JSONObject().put("mode", "collection").put("tickers", JSONArray(listOf("PEPE"))).put("price_sol", 0.5).put("cap", 1).toString()
        assertEquals(200, app.api.postJsonWithStatus("https://backend.example/gms/tensor/bid-build", bid, mine).first)
        val owner = owner()
        show(owner)
        compose.onNodeWithText("Refresh").performClick()
        await("Watch")
        compose.onNodeWithText("Watch").performScrollTo().performClick()
        await("Watching PEPE every 15 min")
        awaitThat { (watcherRepository.watchers.value.values.singleOrNull()?.lastCheckedAtMs ?: 0L) > 0L } // the first check records no competing bid
        assertEquals(1, runBlocking { app.api.FetchBalances() }.detectors) // the first check spent one of a new account's two detectors
        app.signIn()
        val other = JSONObject().put("mode", "trait").put("tickers", JSONArray(listOf("PEPE"))).put("price_sol", 0.75).put("cap", 1).toString()
        assertEquals(200, app.api.postJsonWithStatus("https://backend.example/gms/tensor/bid-build", other, runBlocking { app.prefs.syncWithBackend() }!!).first)
        runBlocking { app.prefs.saveAuthToken(mine); watcherRepository.checkWatcher(watcherRepository.watchers.value.values.single(), System.currentTimeMillis()) }
        await("+0.75 Sol")
        compose.onNodeWithText("+0.75 Sol").performScrollTo().performClick()
        val watcher = ViewModelProvider(owner)[TierWatcherViewModel::class.java]
        awaitThat { watcher.messages.value.single().isRead }
    }

    /** F10: while a watcher is on, the watcher set is read again every 30 s, so one stored from elsewhere shows up. */
    @Test fun enabledWatchersAreReadAgainEvery30Seconds() {
        app.signIn()
        val watchers = watcherRepository
        runBlocking { app.api.upsertWatcherConfig(listOf("PEPE"), "pda-1", 15, true); watchers.sync() }
        awaitThat { "pda-1" in watchers.watchStatus.value } // the poll's first check
        runBlocking { app.api.upsertWatcherConfig(listOf("WIF"), "pda-2", 15, true) }
        Thread.sleep(20_000)
        assertEquals(setOf("pda-1"), watchers.watchers.value.keys)
        awaitThat { "pda-2" in watchers.watchers.value }
    }

    /** G2: the swap amount field keeps a decimal number (Callback case 22): a comma becomes a dot and other characters drop. */
    @Test fun swapAmountFieldKeepsADecimalNumber() {
        val owner = owner()
        show(owner)
        compose.onNodeWithText("Swap").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("1,5 x")
        awaitThat { ViewModelProvider(owner)[SwapViewModel::class.java].amountInput.value == "1.5" }
    }

    /** G2: on the market's swap tab a quarter of the SOL balance is swapped for a catalog token; the wallet signs, the stand-in chain debits it and the balance shown is read again. */
    @Test fun swapTabSwapsAShareOfTheBalance() {
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "app.phantom" })
        WalletAuthHelper.resetAuthState()
        signInWithPhantom(app.context, wallet, walletApp)
        val owner = owner()
        show(owner)
        compose.onNodeWithText("Swap").performClick()
        val swap = ViewModelProvider(owner)[SwapViewModel::class.java]
        awaitThat { swap.catalog.value != null && swap.solBalanceLamports.value != null }
        val address = walletApp.address()
        val before = runBlocking { rpc.lamports(address) }!!
        val token = swap.catalog.value!!.tokens.first().ticker
        compose.onNodeWithText(token).performClick()
        compose.onNodeWithText("25%").performClick()
        compose.onNodeWithText("Swap now").performClick()
        walletAnswers()
        walletAnswers()
        await("Swapped 1.25 SOL for")
        assertEquals(before - 1_250_000_000L - 5000L, runBlocking { rpc.lamports(address) })
        await("Wallet: 3.749995 SOL")
        await("$token 12375.0") // the quoted output, in the wallet's token account
        WalletStandIn.install(null)
    }

    /** G2: the last quote and its time are kept, so the swap opened again (a new view model) starts from them. */
    @Test fun lastSwapQuoteComesBackWhenTheSwapOpensAgain() {
        app.signIn()
        val swap = ViewModelProvider(owner())[SwapViewModel::class.java]
        awaitThat { swap.catalog.value != null }
        swap.selectedToken.value = swap.catalog.value!!.tokens.first().ticker
        swap.amountInput.value = "1"
        swap.submitSwap(false)
        awaitThat { swap.quote.value != null && runBlocking { app.prefs.loadLastQuoteMillis() } == swap.lastQuoteMillis.value }
        val again = ViewModelProvider(owner())[SwapViewModel::class.java]
        awaitThat { again.quote.value == swap.quote.value && again.lastQuoteMillis.value == swap.lastQuoteMillis.value }
    }

    /** G2: the swap opens with the last SOL balance kept, before the wallet is read (LoadBalanceJob). */
    @Test fun lastSolBalanceComesBackWhenTheSwapOpens() {
        runBlocking { app.prefs.saveBalance(1_500_000_000L) }
        val swap = ViewModelProvider(owner())[SwapViewModel::class.java]
        awaitThat { swap.solBalanceLamports.value == 1_500_000_000L }
    }

    /** G2: a catalog token tapped while another token is paid (Callback case 21 through the token rows) becomes the paid token; nothing is received yet, so a quote is refused in plain words. */
    @Test fun catalogTokenTappedWhileATokenIsPaidReplacesIt() {
        app.signIn()
        val owner = owner()
        show(owner)
        compose.onNodeWithText("Swap").performClick()
        val swap = ViewModelProvider(owner)[SwapViewModel::class.java]
        awaitThat { swap.catalog.value != null }
        val (paid, tapped) = swap.catalog.value!!.tokens.map { it.ticker }
        swap.toToken.value = paid
        compose.onNodeWithText(tapped).performClick()
        awaitThat { swap.toToken.value == tapped }
        assertEquals(null, swap.selectedToken.value)
        compose.onNodeWithText("Get quote").performClick()
        await("Pick a token first.")
    }
}

package app.wallet

import android.net.Uri
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.tournament.EntryUiState
import app.tournament.TournamentEntryViewModel
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import app.ui2.DeckScreen
import app.ui2.GmsStrategyViewModel
import app.ui2.SelectionViewModel
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ScreensTestApp
import stubs.WalletStandIn
import testing.awaitThat
import wallet.auth.Base58
import testing.AppGraph
import androidx.lifecycle.ViewModelProvider

/** E3: a deck paid into the upcoming FFYL tournament from the deck screen, signed by the wallet stand-in. */
@RunWith(RobolectricTestRunner::class)
class FfylEntryJobTest {
    private val app = ScreensTestApp()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @After fun tearDown() = WalletStandIn.install(null)

    private fun await(text: String) = awaitThat({ "no \"$text\"" }) {
        runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true)) }
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private val rpc by lazy { AppGraph.component.solanaRpcClientProvider.get() }
    private val walletApp = WalletStandIn()
    private val owner = AppGraph.owner()

    /** The entry view model of the app's graph, for the wallet stand-in signed in over the wallet adapter. */
    private fun entryViewModel(): TournamentEntryViewModel {
        WalletStandIn.install(walletApp)
        runBlocking {
            val message = "GibMeme Strategist sign-in\nWallet: ${walletApp.address()}".toByteArray()
            app.prefs.saveAuthToken(app.api.verifySignature(walletApp.address(), Base58.encode(walletApp.sign(message)), Base64.encodeToString(message, Base64.NO_WRAP)))
            app.prefs.saveWalletAddress(walletApp.address())
        }
        val wallet = AppGraph.component.walletAuthControllerProvider.get()
        wallet.activityResultSender = ActivityResultSender(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        wallet.walletAdapter = MobileWalletAdapter(ConnectionIdentity(Uri.parse("https://gms.example"), Uri.EMPTY, "GibMeme Strategist"))
        return ViewModelProvider(owner)[TournamentEntryViewModel::class.java]
    }

    @Test fun deckPaidInSolIsEnteredOnceThePaymentConfirms() {
        val entry = entryViewModel()
        val cards = AppGraph.component.cardRepositoryProvider.get()
        runBlocking { cards.fetchAndUpdate(); listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 1) } }
        val decks = AppGraph.viewModel<GmsStrategyViewModel>()
        val selection = AppGraph.viewModel<SelectionViewModel>()
        val before = runBlocking { rpc.lamports(walletApp.address())!! }
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { DeckScreen(decks, selection) } }
        listOf("PEPE", "DOGE", "BONK").forEach { await(it); compose.onNodeWithText(it).performClick() }

        // The fee config and its disclosure, then the built transaction to pay in SOL.
        await("Each deck pays the entry fee")
        await("Pay to enter 1 decks")
        // The tournament details list the deck and pick the pay side.
        await("PEPE + DOGE + BONK")
        awaitThat({ "no pay options" }) { entry.payOptions.value != null }
        compose.waitForIdle()
        compose.onNodeWithText("SKR").performClick()
        awaitThat({ "SKR not picked" }) { entry.token.value == "SKR" }
        compose.onNodeWithText("SOL").performClick()
        awaitThat({ "SOL not picked" }) { entry.token.value == "SOL" }
        compose.onNodeWithText("Pay to enter 1 decks").performClick()
        await("Pay and enter")
        compose.onNodeWithText("Pay and enter").performClick()
        // Signed and sent by the wallet; the stand-in holds it unpaid until the payment is marked.
        await("Confirming on-chain")
        app.server.markPaid(entry.pendingSignature!!)
        await("1 decks entered")
        compose.onNodeWithText("1 decks entered").performClick()
        await("Entered decks (1)")

        // The wallet paid the entry fee and the network fee.
        assertEquals(before - entry.entryConfig.value!!.entryFeeLamports - 5_000L, runBlocking { rpc.lamports(walletApp.address()) })
    }

    /** A payment still unconfirmed when the checks run out is verified again on the next enter, not paid twice. */
    @Test fun unconfirmedPaymentIsVerifiedAgainInsteadOfPayingTwice() {
        val entry = entryViewModel()
        val deck = listOf(listOf("PEPE", "DOGE", "BONK"))
        val before = runBlocking { rpc.lamports(walletApp.address())!! }
        entry.enter(deck)
        runUntil { entry.uiState.value is EntryUiState.Plan }
        val plan = entry.uiState.value as EntryUiState.Plan
        entry.executeFfylEntry()
        runUntil { entry.uiState.value is EntryUiState.Failed }
        assertTrue((entry.uiState.value as EntryUiState.Failed).message.contains("do not pay again"))

        app.server.markPaid(entry.pendingSignature!!)
        entry.cancel()
        entry.enter(deck)
        runUntil { entry.uiState.value is EntryUiState.Completed }
        assertEquals(null, entry.pendingSignature)
        // One payment: the entry fee and one network fee.
        assertEquals(before - plan.entryFeeLamports - 5_000L, runBlocking { rpc.lamports(walletApp.address()) })
    }

    /** Runs the main looper a second of its clock at a time (the verify checks wait four) until [done]. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out in ${'$'}{done}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }
}

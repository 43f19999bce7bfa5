package app.ui2

import android.util.Base64
import android.net.Uri
import androidx.activity.ComponentActivity
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import stubs.WalletStandIn
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.runBlocking
import network.ComposeHost
import network.StandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import tournament.TournamentWindow2
import wallet.auth.Base58
import testing.AppGraph

/** The gmst route (E6, E8) against the stand-in, with the standings view model as binding 2 builds it. */
@RunWith(RobolectricTestRunner::class)
class GmstScreenTest {
    @get:Rule(order = 0) val host = ComposeHost.register()
    @get:Rule(order = 1) val compose = createComposeRule()
    private lateinit var server: GmsBackendStandIn
    private val graph = AppGraph.component
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()
    private val rpc = graph.solanaRpcClientProvider.get()
    private val wallet = graph.walletAuthControllerProvider.get()

    @Before fun setUp() { server = StandIn.start() }

    @After fun tearDown() {
        WalletStandIn.install(null)
        StandIn.stop(server)
    }

    /** Signs a new wallet in and enters [decks] decks into the upcoming tournament; its shown name. */
    private fun playerWith(decks: List<List<String>>): String = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        val entries = graph.tensorRepositoryProvider.get()
        entries.submitEntries(ArrayList(decks.mapIndexed { i, d -> d to "sig-$wallet-$i" }), TournamentWindow2.UPCOMING)
        wallet.take(4) + "\u2026"
    }

    private fun showGmst(): ViewModelStoreOwner {
        val owner = AppGraph.owner()
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                GmstScreen.content(null, false, null, null, null, currentComposer, 0)
            }
        }
        return owner
    }

    private fun awaitText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the list to [text] once it is there: the rows arrive from the stand-in after the tap that asks for them. */
    private fun scrollTo(text: String) = compose.waitUntil(15_000) {
        runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    /** Where the last node with [text] (the championship's, below the leaderboard head) starts. */
    private fun top(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().last().boundsInRoot.top

    @Test fun upcomingTournamentShowsEntryCountdownPoolAndStandingsByPoints() {
        val rival = playerWith(listOf(listOf("PEPE", "DOGE", "BONK"), listOf("DOGE", "PEPE", "BONK")))
        val me = playerWith(listOf(listOf("PEPE", "DOGE", "BONK")))
        val mine = runBlocking { prefs.walletAddress()!! }
        server.markPaid("sig-$mine-0")
        server.awardReward(mine, 1_500_000L)
        showGmst()

        // The running tournament's entry deadline has passed.
        awaitText("Entries closed")
        compose.onNodeWithText("Upcoming").performClick()
        awaitText("Entries close in")
        awaitText("\u00b7 3 entries")
        // My totals (my reward rows, my paid entry), and the prize table's rounds, runner-up and champion from the paid pool.
        scrollTo("Champion")
        compose.onNodeWithText("\$0.50").assertExists()
        scrollTo("My rewards 0.00150 SOL \u00b7 fees paid 0.010 SOL")

        // The season's standings, most points first: the rival's two decks above my one.
        awaitText(me)
        // The tournament's leaderboard (the first commit's showLeaderboard) puts me second on its podium: a medal, rank 2.
        compose.waitUntil(15_000) { runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasContentDescription("2")) }.isSuccess }
        scrollTo("Profit")
        assertTrue(top(rival) < top(me))
        // E8: by trophies (ToggleLambda kind 1), my rewarded finish puts me above the rival.
        compose.onNodeWithText("Trophies").performClick()
        compose.waitUntil(15_000) { top(me) < top(rival) }
    }

    /** The route fetches the SKR rate: its SOL price in USD is what the prize rows' USD figures use (LocalUnitStats). */
    @Test fun solPriceInUsdComesFromTheSkrRate() {
        val pairings = ViewModelProvider(showGmst())[PairingsViewModel::class.java]
        compose.waitUntil(15_000) { pairings.usdValue.value == 150.0 }
    }

    /** A player whose [decks] entries are paid, rewarded [reward] lamports; its shown name. */
    private fun paidPlayer(decks: Int, reward: Long): String = playerWith(List(decks) { listOf("PEPE", "DOGE", "BONK") }).also {
        val wallet = runBlocking { prefs.walletAddress()!! }
        repeat(decks) { server.markPaid("sig-$wallet-$it") }
        server.awardReward(wallet, reward)
    }

    /** E8: by return (reward per fees) the 300% player leads, by net the one with the larger net; an unpaid player shows no return. */
    @Test fun profitTabShowsTheNetAndReturnFigures() {
        val thrifty = paidPlayer(1, 30_000_000L)
        val big = paidPlayer(2, 50_000_000L)
        playerWith(listOf(listOf("PEPE", "DOGE", "BONK")))
        showGmst()
        scrollTo("Profit")
        compose.onNodeWithText("Profit").performClick()
        scrollTo("+0.0000")
        compose.onAllNodesWithText("\u2014").onFirst().assertExists()
        scrollTo("300%")
        compose.waitUntil(15_000) { top(thrifty) < top(big) }
        compose.onAllNodesWithText("Net").onLast().performClick()
        compose.waitUntil(15_000) { top(big) < top(thrifty) }
    }

    /** E7: the round's deck pairings under the screen's tab (the live round marked on the round pager): my two upcoming decks (no opponent yet), none in the running tournament's round 1. */
    @Test fun pairingsFollowTheTournamentTab() {
        playerWith(listOf(listOf("PEPE", "DOGE", "BONK"), listOf("DOGE", "PEPE", "BONK")))
        val wallet = runBlocking { prefs.walletAddress()!! }
        showGmst()
        // The round pager (the first commit's drawPagedList) marks the running tournament's live round.
        awaitText("Entries closed")
        scrollTo("R1")
        scrollTo("\u25cf")
        compose.onNodeWithText("R1").performClick()
        scrollTo("No pairings for this round yet.")
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToIndex(0)
        compose.onNodeWithText("Upcoming").performClick()
        scrollTo(wallet)
        assertEquals(2, compose.onAllNodesWithText(wallet).fetchSemanticsNodes().size)
        // Each deck's card (the first commit's showPlayerCard) shows its cards by ticker.
        assertEquals(2, compose.onAllNodesWithText("BONK").fetchSemanticsNodes().size)
    }

    /** E4: the claim summary from the route, then the claim signed over the wallet adapter and paid out. */
    @Test fun claimSummaryThenClaimPaysOut() {
        val app = WalletStandIn().also { WalletStandIn.install(it) }
        runBlocking {
            val message = "GibMeme Strategist sign-in\nWallet: ${app.address()}".toByteArray()
            prefs.saveAuthToken(api.verifySignature(app.address(), Base58.encode(app.sign(message)), Base64.encodeToString(message, Base64.NO_WRAP)))
            prefs.saveWalletAddress(app.address())
        }
        wallet.activityResultSender = ActivityResultSender(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        wallet.walletAdapter = MobileWalletAdapter(ConnectionIdentity(Uri.parse("https://gms.example"), Uri.EMPTY, "GibMeme Strategist"))
        server.awardReward(app.address(), 2_000_000L)
        val before = runBlocking { rpc.lamports(app.address())!! }
        showGmst()

        awaitText("Claim rewards")
        compose.onAllNodesWithText("Claim rewards").onFirst().performClick()
        // The summary: the tournament's header, its final round and the total.
        awaitText("Total")
        compose.onNodeWithText("Final").assertExists()
        compose.onAllNodesWithText("0.002 Sol").onFirst().assertExists()

        compose.onNodeWithText("Claim").performClick()
        awaitText("Claimed 0.002 Sol.")
        awaitText("Nothing to claim")
        assertEquals(before - 5_000L + 2_000_000L, runBlocking { rpc.lamports(app.address()) })
    }
}

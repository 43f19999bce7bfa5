package app.ui2

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import api.TournamentApi
import app.tensor.EventFlows
import app.tensor.TensorRepository
import com.google.gson.Gson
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
import org.robolectric.annotation.Config
import stubs.GmsBackendStandIn
import tournament.TournamentWindow2
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/** The gmst route (E6, E8) against the stand-in, with the standings view model as binding 2 builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GmstScreenTest {
    @get:Rule(order = 0) val host = ComposeHost.register()
    @get:Rule(order = 1) val compose = createComposeRule()
    private lateinit var server: GmsBackendStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient

    @Before fun setUp() {
        server = StandIn.start()
        prefs = EncryptedStateStore(context, Gson())
        api = ApiClient(StandIn.okHttp(context.cacheDir), prefs, EventFlows(), context)
    }

    @After fun tearDown() = StandIn.stop(server)

    /** Signs a new wallet in and enters [decks] decks into the upcoming tournament; its shown name. */
    private fun playerWith(decks: List<List<String>>): String = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        val entries = TensorRepository(TournamentApi(StandIn.okHttp(context.cacheDir), prefs, EventFlows()))
        entries.submitEntries(ArrayList(decks.mapIndexed { i, d -> d to "sig-$wallet-$i" }), TournamentWindow2.UPCOMING)
        wallet.take(4) + "\u2026"
    }

    private fun showGmst() {
        val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory = viewModelFactory { initializer { GmsViewModel(api) } }
        }
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                GmstScreen.content(null, false, null, null, null, currentComposer, 0)
            }
        }
    }

    private fun awaitText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true))

    /** Where the last node with [text] (the championship's, below the leaderboard head) starts. */
    private fun top(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().last().boundsInRoot.top

    @Test fun upcomingTournamentShowsEntryCountdownPoolAndStandingsByPoints() {
        val rival = playerWith(listOf(listOf("PEPE", "DOGE", "BONK"), listOf("DOGE", "PEPE", "BONK")))
        val me = playerWith(listOf(listOf("PEPE", "DOGE", "BONK")))
        showGmst()

        // The running tournament's entry deadline has passed.
        awaitText("Entries closed")
        compose.onNodeWithText("Upcoming").performClick()
        awaitText("Entries close in")
        awaitText("\u00b7 3 entries")
        compose.onNodeWithText("My rewards", substring = true).assertExists()

        // The season's standings, most points first: the rival's two decks above my one.
        awaitText(me)
        scrollTo("Profit")
        assertTrue(top(rival) < top(me))
    }

    @Test fun profitTabShowsTheNetAndReturnFigures() {
        playerWith(listOf(listOf("PEPE", "DOGE", "BONK")))
        showGmst()
        awaitText("Profit")
        scrollTo("Profit")
        compose.onNodeWithText("Profit").performClick()
        scrollTo("+0.0000")
        compose.onAllNodesWithText("\u2014").onFirst().assertExists()
    }
}

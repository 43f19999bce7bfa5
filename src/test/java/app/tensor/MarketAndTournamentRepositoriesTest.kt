package app.tensor

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import api.TournamentApi
import com.google.gson.Gson
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.GmsBackendStandIn
import tournament.TournamentEntry
import tournament.TournamentWindow2
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/** The tournament, survival and market repositories as SwitchingProvider's bindings 23, 26 and 29 build them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarketAndTournamentRepositoriesTest {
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

    private fun signIn(): String = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        wallet
    }

    /** E2 (and E1's window): decks entered into the upcoming window show as entries, a refused deck is counted, a withdrawn one disappears. */
    @Test fun tournamentEntriesEnterReloadAndWithdraw() = runBlocking {
        signIn()
        val tournaments = TensorRepository(TournamentApi(StandIn.okHttp(context.cacheDir), prefs, EventFlows()))
        val result = tournaments.submitEntries(arrayListOf(listOf("PEPE", "DOGE", "BONK") to "sig-1", listOf("PEPE", "DOGE", "WIF") to "sig-2"), TournamentWindow2.UPCOMING)
        assertEquals(listOf(2, 1, 1), listOf(result.sent, result.ok, result.failed))
        assertEquals("Pick 3 different cards.", TensorRepository.userMessageFor("x", Exception(result.firstError)))
        val entry = withTimeout(10_000) { tournaments.pending.first { it.isNotEmpty() } }.single() as TournamentEntry
        assertEquals(listOf("PEPE", "DOGE", "BONK"), entry.tickers)

        tournaments.advanceAndReload(entry.id, TournamentWindow2.UPCOMING)
        withTimeout(10_000) { tournaments.pending.first { it.isEmpty() } }

        tournaments.refreshAll()
        assertEquals("Weekly Cup", withTimeout(10_000) { tournaments.source.first { it != null } }!!.current!!.name)
        val rounds = withTimeout(10_000) { tournaments.tournamentState.first { it.isNotEmpty() } }
        assertEquals(15, rounds.size)
        assertEquals(86_400_000L, (rounds[1] as Long) - (rounds[0] as Long))
    }
}

package app.ui2

import android.os.Looper
import android.util.Base64
import app.tensor.Destination
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.GmsBackendStandIn
import tournament.TournamentWindow2
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import testing.AppGraph

/** The deck view model as api/SwitchingProvider's binding 3 builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeckViewModelTest {
    private lateinit var server: GmsBackendStandIn
    private val graph = AppGraph.component
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()
    private val cards = graph.cardRepositoryProvider.get()

    @Before fun setUp() = runBlocking {
        server = StandIn.start()
        cards.fetchAndUpdate()
    }

    @After fun tearDown() = StandIn.stop(server)

    private fun signIn() = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
    }

    /** Runs the main looper until [done] holds (view-model scopes run there), for at most ten seconds. */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    /** E1/E2: cards fill the deck grid by its rules, finished decks are entered, ranked, and withdrawn. */
    @Test fun deckSlotsEnterRankAndWithdraw() {
        runBlocking { listOf("PEPE", "DOGE", "BONK").forEach { cards.setHoldingCount(it, 2) } }
        val trios = graph.trioStoreProvider.get()
        val vm = AppGraph.viewModel<GmsStrategyViewModel>()

        // A card goes to the first deck that doesn't hold it; a deck that would repeat a finished one is passed over.
        listOf("PEPE", "PEPE", "DOGE", "BONK", "DOGE").forEach { assertTrue(vm.addCard(it)) }
        assertEquals(setOf("BONK"), awaitMain({ vm.blockedCompletions.value }) { it.isNotEmpty() })
        assertTrue(vm.addCard("BONK"))
        assertEquals(listOf("PEPE", "DOGE", "BONK", "PEPE", "DOGE", null, "BONK", null, null), vm.slotsState.value.take(9))
        assertEquals(listOf("BONK|DOGE|PEPE"), awaitMain({ trios.collectTrios(Destination.ENTERING_GRID).map { it.sortedKey } }) { it.isNotEmpty() })
        // An emptied deck leaves the grid and the later ones move up.
        vm.removeCard(3)
        vm.removeCard(4)
        assertEquals(listOf("PEPE", "DOGE", "BONK", "BONK", null, null), vm.slotsState.value.take(6))
        assertEquals(mapOf("BONK" to 2, "DOGE" to 1, "PEPE" to 1), awaitMain({ vm.deckEntries.value.associate { it.card.ticker to it.usedInPending } }) { it["BONK"] == 2 })
        // The current window's decks are playing: its grid takes nothing; each window keeps its own grid.
        vm.setTab(TournamentWindow2.CURRENT)
        assertFalse(vm.addCard("WIF"))
        vm.setTab(TournamentWindow2.UPCOMING)
        assertEquals("BONK", vm.slotsState.value[3])

        signIn()
        vm.enterDecks()
        val result = awaitMain({ vm.enterResult.value }) { it != null }!!
        assertEquals(listOf(1, 1, 0), listOf(result.sent, result.ok, result.failed))
        assertTrue(vm.slotsState.value.all { it == null })
        val ranked = awaitMain({ vm.rankedDecks.value }) { it.isNotEmpty() }.single()
        // Strongest card first: last powers DOGE 75, PEPE 72, BONK 58.
        assertEquals(listOf("DOGE", "PEPE", "BONK"), ranked.cards.map { (it as DeckCardItem).card.ticker })
        assertEquals(205.0, ranked.totalPower, 1e-9)
        assertEquals(mapOf("BONK|DOGE|PEPE" to 1), vm.entryCounts.value)

        vm.withdraw(ranked.entryId!!)
        assertEquals(emptyList<Any>(), awaitMain({ vm.upcomingEntries.value }) { it.isEmpty() })
    }

    /** E2: once the current window's start moves on (a rollover), the decks shown switch from Upcoming to Current. */
    @Test fun rolloverShowsCurrentDecks() {
        val tournaments = graph.tensorRepositoryProvider.get()
        val vm = AppGraph.viewModel<GmsStrategyViewModel>()
        tournaments.refreshAll()
        val window = awaitMain({ tournaments.source.value }) { it != null }!!
        tournaments.refreshAll()
        awaitMain({ tournaments.refreshing.value }) { !it }
        assertEquals(TournamentWindow2.UPCOMING, vm.modeState.value)
        tournaments.sourceFlow.value = window.copy(current = window.current!!.copy(startsAt = window.upcoming!!.startsAt))
        assertEquals(TournamentWindow2.CURRENT, awaitMain({ vm.modeState.value }) { it == TournamentWindow2.CURRENT })
    }

    /** E1 winners: the allocation spends each held copy once. */
    @Test fun winnersAllocationCappedByHoldings() {
        val vm = AppGraph.viewModel<GmsStrategyViewModel>()
        val holdings = mapOf("PEPE" to 2, "DOGE" to 2, "BONK" to 2, "WIF" to 1)
        runBlocking { GmsStrategyViewModel.computeWinners(vm, holdings, CurveStyle.FLAT, null) }
        assertEquals(ComputeStatus.READY, vm.computeStatus.value)
        // Seven copies make two distinct decks at most; no ticker is used more often than held.
        val decks = vm.resultState.value.map { it.a }
        assertEquals(2, decks.map { it.sorted() }.toSet().size)
        holdings.forEach { (t, n) -> assertTrue(decks.count { t in it } <= n) }
    }
}

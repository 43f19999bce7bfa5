/*
 * Drives the tournament, survival and market repositories from the app graph against a test server
 * that is started before each test and stopped after it. Tests that need a session sign in first.
 * Most tests call repository methods and then wait, up to ten seconds, on the repository's flows
 * until they hold data, so the assertions run on loaded state and not on the empty starting
 * values. The encrypted store holds the auth token and wallet address that later API calls read,
 * so switching the signed-in identity means rewriting both. Two tests build a second graph start
 * to check what the first start persisted.
 */
package app.tensor

import android.util.Base64
import api.AcceptListing
import api.confirmListingCheck
import app.market.TradeAction
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import tournament.TournamentEntry
import tournament.TournamentWindow2
import wallet.auth.Base58
import testing.AppGraph
import api.ApplicationComponent

/** The tournament, survival and market repositories as SwitchingProvider's bindings 23, 26 and 29 build them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketAndTournamentRepositoriesTest {
    /**
     * Set in setUp and set again partway through the survival test after that test stops the
     * server, so tearDown always stops the instance that is running.
     */
    private lateinit var server: GmsBackendStandIn
    private val graph = AppGraph.component
    /**
     * The sign-in helper writes the token and wallet here, and its syncWithBackend() value is sent
     * as the bearer on direct API posts.
     */
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()

    @Before fun setUp() { server = StandIn.start() }

    @After fun tearDown() = StandIn.stop(server)

    /**
     * Each call makes a new Ed25519 key pair, so each call signs in as a new wallet; the returned
     * address lets a test switch back to an earlier identity.
     */
    private fun signIn(): String = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // takeLast(32) removes the prefix of the encoded public key and keeps the 32-byte raw key,
        // which is Base58-encoded as the wallet address.
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        // The timestamp makes each message unique; the server gets these exact bytes,
        // Base64-encoded without line wraps, so it can check the signature over the same bytes.
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        // verifySignature returns the session token, which is saved before the wallet address.
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        wallet
    }

    /** E2 (and E1's window): decks entered into the upcoming window show as entries, a refused deck is counted, a withdrawn one disappears. */
    @Test fun tournamentEntriesEnterReloadAndWithdraw() = runBlocking {
        signIn()
        val tournaments = graph.tensorRepositoryProvider.get()
        // Sends two decks in one call: sent counts both, and ok and failed count each outcome;
        // only the first deck comes back as an entry, so the second is the one refused.
        val result = tournaments.submitEntries(arrayListOf(listOf("PEPE", "DOGE", "BONK") to "sig-1", listOf("PEPE", "DOGE", "WIF") to "sig-2"), TournamentWindow2.UPCOMING)
        assertEquals(listOf(2, 1, 1), listOf(result.sent, result.ok, result.failed))
        // The first server error, wrapped in an Exception, maps through userMessageFor to the text
        // the app shows for this refusal.
        assertEquals("Pick 3 different cards.", TensorRepository.userMessageFor("x", Exception(result.firstError)))
        // pending starts empty and fills asynchronously, so the test waits for its first non-empty
        // value; single() also checks that exactly one entry exists.
        val entry = withTimeout(10_000) { tournaments.pending.first { it.isNotEmpty() } }.single() as TournamentEntry
        assertEquals(listOf("PEPE", "DOGE", "BONK"), entry.tickers)

        tournaments.advanceAndReload(entry.id, TournamentWindow2.UPCOMING)
        // Waits until the reload after the withdrawal publishes an empty list.
        withTimeout(10_000) { tournaments.pending.first { it.isEmpty() } }

        tournaments.refreshAll()
        // source stays null until refreshAll loads it.
        assertEquals("Weekly Cup", withTimeout(10_000) { tournaments.source.first { it != null } }!!.current!!.name)
        val rounds = withTimeout(10_000) { tournaments.tournamentState.first { it.isNotEmpty() } }
        assertEquals(15, rounds.size)
        // The rounds' first two timestamps are 86,400,000 ms apart (24 × 3,600,000), which is one
        // day.
        assertEquals(86_400_000L, (rounds[1] as Long) - (rounds[0] as Long))
    }

    /** The market repository of [start]'s graph. */
    private fun market(start: ApplicationComponent = graph): TensorRepository2 = start.tensorRepository2Provider.get()

    /**
     * Posts a collection bid directly to the API, outside the market repository; price_sol 0.5
     * reads back later as 500,000,000 lamports.
     */
    private suspend fun placeBid(ticker: String, priceSol: Double, cap: Int) =
        api.postJson("https://api.example/gms/tensor/bid-build", """{"mode":"collection","tickers":["$ticker"],"price_sol":$priceSol,"cap":$cap}""", prefs.syncWithBackend())

    /** F1, F3-F4: a refresh loads the board, the player's listings and bids into the repository's state; open bids count by ticker. */
    @Test fun marketRefreshLoadsBoardListingsAndBids() = runBlocking {
        signIn()
        // Creates the player's single listing, the mint at 1.5 SOL (1,500,000,000 lamports), and
        // must report success.
        assertTrue(confirmListingCheck(api, "sig-list", "mint-pepe-1", "PEPE", 1_500_000_000L))
        placeBid("DOGE", 0.5, 2)
        val market = market()
        // The three loads fill separate flows, and the test waits on each flow, not on these
        // calls.
        market.loadBoard(TradeAction.BUY)
        market.refreshListings()
        market.loadBids(true)
        val rows = withTimeout(10_000) { market.board.first { it.isNotEmpty() } }
        assertEquals(setOf("BONK", "DOGE", "PEPE", "WIF"), rows.map { it.ticker }.toSet())
        val listing = withTimeout(10_000) { market.userListings.first { it.isNotEmpty() } }.single()
        assertEquals("mint-pepe-1" to 1_500_000_000L, listing.mint to listing.priceLamports)
        // bidCounts groups open bids by ticker, so the one DOGE bid gives DOGE → 1 even though its
        // cap is 2.
        assertEquals(mapOf("DOGE" to 1), withTimeout(10_000) { market.bidCounts.first { it.isNotEmpty() } })
        assertEquals(500_000_000L, market.bids.value.single().priceLamports)
    }

    /** F11: the mirror poll applies floors, a bid_filled event reconciles the bids, and the mirror is persisted under its own keys. */
    @Test fun mirrorPollReconcilesFilledBidAndPersists() = runBlocking {
        val bidder = signIn()
        // Saved now because the next signIn overwrites the stored token.
        val bidderJwt = prefs.syncWithBackend()!!
        placeBid("PEPE", 0.4, 2)
        // A new identity accepts a listing, which produces the fill that the bidder's poll then
        // sees.
        signIn()
        AcceptListing(api, "mint-sold")()
        // Restoring the bidder's token and wallet makes the repository poll as the wallet whose
        // bid was filled.
        prefs.saveAuthToken(bidderJwt)
        prefs.saveWalletAddress(bidder)

        val market = market()
        // The poll runs in the repository's own scope, which is cancelled at the end so it stops.
        market.startPolling()
        assertEquals("bid_filled", withTimeout(10_000) { market.userEvents.first { it.isNotEmpty() } }.single().kind)
        assertEquals(1, withTimeout(10_000) { market.bids.first { it.isNotEmpty() } }.single().filledCount)
        assertNotNull(market.mirrorResults.value["PEPE"])
        // The mirror floors are written asynchronously, so this checks every 100 ms until the JSON
        // appears.
        withTimeout(10_000) { while (prefs.getMirrorFloorsJson() == null) kotlinx.coroutines.delay(100) }
        // Persisting the mirror must not change the session: the token and wallet still read back
        // as the bidder's.
        assertEquals(bidderJwt, prefs.syncWithBackend())
        assertEquals(bidder, prefs.fetchPortfolio())

        // A second start loads the mirror from storage, and its results and timestamp must match
        // the live repository's.
        val nextStart = market(AppGraph.nextStart())
        MirrorPersistenceLoader(nextStart).load()
        assertEquals(market.mirrorResults.value["PEPE"], nextStart.mirrorResults.value["PEPE"])
        assertEquals(market.since, nextStart.lastUpdateMs)
        // Cancelled last so the poll keeps running through every assertion above.
        market.scope.cancel()
    }

    /** D (trio survival): an estimate is fetched for a trio of any order and served from the cache; the basis is read once per TTL. */
    @Test fun survivalEstimateCachedPerTrio() = runBlocking {
        signIn()
        val survival = graph.survivalRepositoryProvider.get()
        val estimate = survival.fetchEntries(listOf("PEPE", "DOGE", "BONK"), "FLAT", "current")!!
        // One probability per round, five here.
        assertEquals(5, estimate.pByRound.size)
        assertEquals(listOf("PEPE", "DOGE", "BONK"), survival.entries.value)
        // With the server stopped, only the cache can answer: the same trio in another order gives
        // an equal estimate, and a two-ticker list gives null.
        StandIn.stop(server)
        assertEquals(estimate, survival.fetchEntries(listOf("BONK", "PEPE", "DOGE"), "FLAT", "current"))
        assertEquals(null, survival.fetchEntries(listOf("BONK", "PEPE"), "FLAT", "current"))
        // Restarted because fetchBasis needs the server.
        server = StandIn.start()
        val basis = survival.fetchBasis()!!
        assertEquals(5, basis.params.totalRounds)
        assertEquals(1L, survival.basisVersion.value)
        // Checks identity, not equality: within the TTL, a second call returns the same cached
        // object, and basisVersion is still 1.
        assertTrue(basis === survival.fetchBasis())
    }
}

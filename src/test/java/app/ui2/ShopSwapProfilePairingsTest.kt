package app.ui2

import android.os.Looper
import android.util.Base64
import java.security.KeyPairGenerator
import java.time.Duration
import java.security.Signature
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import api.verifyCart
import app.gmst.model.GmstDeckPairing
import tournament.TournamentWindow2
import xyz.elmetor.gibmemestrategist.schemes.CartItem
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyRequest
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances
import testing.AppGraph

/** The shop, swap, profile and pairings view models as SwitchingProvider's bindings 9, 10, 17 and 5 build them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopSwapProfilePairingsTest {
    private lateinit var server: GmsBackendStandIn
    private val graph = AppGraph.component
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()
    private val cards = graph.cardRepositoryProvider.get()
    private val account = graph.accountRepositoryProvider.get()

    @Before fun setUp() { server = StandIn.start() }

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

    /** Runs the main looper (and its clock, for the view models' delays) until [done], while their IO work goes on. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** G1: a settled cart is quoted; its payment stays unverified until it arrives, then it is credited and the cart cleared. */
    @Test fun shopQuotesTheCartAndVerifiesThePayment() {
        val wallet = signIn()
        val shop = AppGraph.viewModel<ShopViewModel>()
        shop.mutableCart.value = CartState(ammo = 3, tierTarget = 1)
        await { shop.quote.value != null }
        val quote = shop.quote.value!!
        assertEquals(listOf("tensor_ammo", "tier"), quote.lines.map { it.type })
        assertEquals(0.03 + quote.tierGross, quote.totalSol, 1e-9)

        val items = shop.cart.value.items()
        runBlocking { shop.verifyPayment("sig-shop-1", items, "sol", quote.totalSol, "sol") }
        assertTrue((shop.verifyState.value as ErrorState8).message.startsWith("Verify failed (network/RPC)"))
        // the unanswered payment stays saved for the resume
        assertEquals("sig-shop-1", runBlocking { prefs.loadPendingTx(wallet) }!!.signature)

        server.markPaid("sig-shop-1")
        runBlocking { shop.verifyPayment("sig-shop-1", items, "sol", quote.totalSol, "sol") }
        val paid = shop.verifyState.value as PaymentSuccess
        assertEquals(3 + 3, paid.balances.ammo)  // a new account starts with 3
        assertTrue(shop.cart.value.isEmpty())
        assertNull(runBlocking { prefs.loadPendingTx(wallet) })
    }

    /** H1: the profile shows the signed-in wallet, its transaction history, tier, balances and badge count, and the update feed. */
    @Test fun profileLoadsTheAccountsData() {
        val wallet = signIn()
        server.markPaid("sig-profile-1")
        runBlocking { api.verifyCart(CartVerifyRequest("sig-profile-1", listOf(CartItem("tensor_ammo", quantity = 2)), "sol")) }
        val profile = AppGraph.viewModel<UserViewModel>()
        await { profile.scanResult.value.isNotEmpty() && profile.badgeCount.value != null && !profile.refreshing.value && !profile.offline.value }
        assertEquals(wallet, profile.code.value)
        assertEquals("sig-profile-1", profile.scanResult.value.single().txSignature)
        assertEquals(3 + 2, (profile.tierPrice.value as ShopBalances).ammo)
        assertEquals(0, profile.badgeCount.value)
        // the server's latest version is this one: no update, the wiki link stays on
        assertTrue(profile.wiki.value)
    }

    /** E7: the view model opens on the upcoming tab, busy until its round-1 pairings arrive, one per deck entered; switching tabs loads the current round. */
    @Test fun pairingsLoadTheTabsRound() {
        val wallet = signIn()
        runBlocking {
            graph.tensorRepositoryProvider.get()
                .submitEntries(arrayListOf(listOf("PEPE", "DOGE", "BONK") to "sig-p1", listOf("DOGE", "PEPE", "BONK") to "sig-p2"), TournamentWindow2.UPCOMING)
        }
        val repo = graph.pairingsRepoProvider.get()
        val pairings = AppGraph.viewModel<PairingsViewModel>()
        assertTrue(pairings.resolvingStateFlow.value)
        await { pairings.resolvedCount.value.firstOrNull() is GmstDeckPairing && !pairings.resolvingStateFlow.value }
        assertEquals(CurrentOrUpcoming.UPCOMING, pairings.tabStateFlow.value)
        val decks = pairings.resolvedCount.value.map { it as GmstDeckPairing }
        assertEquals(listOf(listOf("PEPE", "DOGE", "BONK"), listOf("DOGE", "PEPE", "BONK")), decks.map { d -> d.mine.cards.map { it.ticker } })
        assertTrue(decks.all { it.mine.owner == wallet })
        assertEquals(setOf("upcoming#1"), repo.state.value.keys)

        pairings.refreshTab()
        await { "current#1" in repo.state.value }
        assertEquals(CurrentOrUpcoming.CURRENT, pairings.tabStateFlow.value)
        assertEquals(1, pairings.pageStateFlow.value)
    }

    /** G2: the catalog and the wallet's balances load, half of the SOL balance fills the amount, and the quote for it is asked in lamports. */
    @Test fun swapQuotesAPercentageOfTheBalance() {
        signIn()
        val swap = AppGraph.viewModel<SwapViewModel>()
        await { swap.catalog.value != null && swap.solBalanceLamports.value != null }
        // a new stand-in wallet holds 5 SOL and 2500 SKR
        assertEquals(mapOf("SKR" to 2500.0), swap.balances.value)
        val token = swap.catalog.value!!.tokens.first().ticker
        swap.selectedToken.value = token
        swap.fillAmountByPercent(50, swap.balanceOrNull("SOL", swap.balances.value, true, swap.solBalanceLamports.value))
        assertEquals("2.5", swap.amountInput.value)

        swap.submitSwap(execute = false)
        await { swap.swapState.value == SwapState.Quoted }
        val quote = swap.quote.value!!
        assertEquals(listOf("SOL", token, "2500000000"), listOf(quote.inputTicker, quote.outputTicker, quote.inAmount))
        // a changed amount drops the quote
        swap.amountInput.value = "2"
        await { swap.swapState.value == SwapState.Idle }
    }
}

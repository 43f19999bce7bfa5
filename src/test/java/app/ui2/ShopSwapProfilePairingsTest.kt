package app.ui2

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.tensor.AccountRepository
import app.tensor.BadgeRepository
import app.tensor.CardRepository
import app.tensor.ErrataRepository
import app.tensor.EventFlows
import app.tensor.HourSelectionStore
import app.tensor.IdentityRepository
import app.tensor.LocaleController
import app.tensor.ModeStore
import app.tensor.PairingsRepo
import app.tensor.SchemeController
import app.tensor.TensorRepository2
import com.google.gson.Gson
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
import org.robolectric.annotation.Config
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import wallet.auth.ErrorMessages
import wallet.auth.SolanaRpcClient
import wallet.auth.WalletAuthController
import api.verifyCart
import api.TournamentApi
import app.gmst.model.GmstDeckPairing
import app.tensor.TensorRepository
import tournament.TournamentWindow2
import xyz.elmetor.gibmemestrategist.database.CardDatabase
import xyz.elmetor.gibmemestrategist.schemes.CartItem
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyRequest
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository

/** The shop, swap, profile and pairings view models as SwitchingProvider's bindings 9, 10, 17 and 5 build them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopSwapProfilePairingsTest {
    private lateinit var server: GmsBackendStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient
    private lateinit var cards: CardRepository
    private lateinit var account: AccountRepository
    private lateinit var market: TensorRepository2
    private lateinit var walletAuth: WalletAuthController
    private lateinit var errors: ErrorMessages
    private lateinit var rpc: SolanaRpcClient

    @Before fun setUp() {
        server = StandIn.start()
        val http = StandIn.okHttp(context.cacheDir)
        prefs = EncryptedStateStore(context, Gson())
        api = ApiClient(http, prefs, EventFlows(), context)
        val database = k0.d_2.v0(context, CardDatabase::class.java, "gms_db").build() as CardDatabase
        cards = CardRepository(context, database.cardDao(), database.historyDao(), api, prefs, PowerCalibrationRepository(context, http, prefs))
        account = AccountRepository(api, prefs)
        market = TensorRepository2(api, prefs, Gson(), ModeStore(), cards, SchemeController(prefs))
        rpc = SolanaRpcClient(http)
        walletAuth = WalletAuthController(context, api, prefs, rpc)
        errors = ErrorMessages(context, ErrataRepository(context, http), LocaleController(context, prefs))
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
        val shop = ShopViewModel(account, api, prefs, walletAuth, errors, market)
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
        val badges = BadgeRepository(api, prefs)
        val identity = IdentityRepository(api, prefs)
        // as binding 17 builds ProfileViewModel
        val profile = UserViewModel(api, prefs, cards, account, market, badges, identity, errors)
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
            TensorRepository(TournamentApi(StandIn.okHttp(context.cacheDir), prefs, EventFlows()))
                .submitEntries(arrayListOf(listOf("PEPE", "DOGE", "BONK") to "sig-p1", listOf("DOGE", "PEPE", "BONK") to "sig-p2"), TournamentWindow2.UPCOMING)
        }
        val repo = PairingsRepo(api)
        // as binding 5 builds it
        val pairings = PairingsViewModel(api, prefs, repo, cards, SchemeController(prefs), account)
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
        // as binding 10 builds it
        val swap = SwapViewModel(api, walletAuth, prefs, HourSelectionStore(account), cards, market, account, SchemeController(prefs), rpc, errors)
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

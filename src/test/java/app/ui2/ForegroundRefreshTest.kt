package app.ui2

import android.os.Looper
import android.util.Base64
import api.ApiClient
import api.UpsertWatcherConfig
import api.verifyCart
import java.security.KeyPairGenerator
import java.security.Signature
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.StandIn
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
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
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.schemes.CartItem
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyRequest
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import testing.AppGraph

/** A4: the main view model's work on resume and stop (MainActivity.onResume/onStop), built as SwitchingProvider's binding 6 builds it. */
@RunWith(RobolectricTestRunner::class)
class ForegroundRefreshTest {
    private lateinit var server: GmsBackendStandIn
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient
    private lateinit var vm: TensorSniperViewModel2
    /**
     * Written from the client's listener and read by the test thread, so called() and the listener
     * lock on it.
     */
    private val paths = mutableListOf<String>()

    @Before fun setUp() {
        server = StandIn.start()
        // A graph of the app whose HTTP client records the calls.
        val graph = AppGraph.nextStart(object : EventListener() {
            override fun responseHeadersEnd(call: Call, response: Response) {
                synchronized(paths) { paths.add("${call.request().method} ${call.request().url.encodedPath}") }
            }
        })
        prefs = graph.encryptedStateStoreProvider.get()
        api = graph.apiClientProvider1.get()
        vm = AppGraph.viewModel(graph)
        // The first load (InitialLoadJob) ends before each test's own steps; what it called is left out.
        await { vm.lastRefreshMillis > 0L }
        // Zeroed so a test can tell a later refresh from the first load;
        // pageReloadsAfterFifteenMinutes expects it still zero after 14 minutes.
        vm.lastRefreshMillis = 0L
        synchronized(paths) { paths.clear() }
    }

    @After fun tearDown() = StandIn.stop(server)

    private fun signIn() = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // An Ed25519 public key's X.509 encoding ends with the 32 raw key bytes, and those are
        // what Base58 turns into the wallet address.
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        // Returned so a test can save data keyed by this wallet.
        wallet
    }

    /** Runs the main looper (the view model's scope) until [done], while the IO work goes on. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            // Fails with the calls recorded so far, which shows which expected path never arrived.
            check(System.currentTimeMillis() < until) { "timed out; calls=$paths" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep leaves IO threads time to finish before the next idle.
            Thread.sleep(5)
        }
    }

    private fun called(path: String) = synchronized(paths) { path in paths }

    @Test fun resumeRefreshesAccountMarketAndWatchers() {
        signIn()
        // Saves a watcher for pda-1 so the watcher-config fetch has a row to return.
        runBlocking { api.UpsertWatcherConfig(listOf("PEPE"), "pda-1", 30, true) }
        runBlocking {
            vm.startForegroundRefresh()
            vm.syncElapsedSavingsForForeground()
        }
        val expected = listOf("GET /gms/tier", "GET /gms/shop/balances", "GET /gms/tensor/balances", "GET /gms/tensor/bids",
            "GET /gms/tensor/listings", "GET /gms/watcher/configs", "POST /gms/oracle/stop")
        // Only the presence of all seven calls is checked, in any order; it also waits for the
        // watchers to load from the response.
        await { expected.all(::called) && vm.watcherRepository.watchers.value.isNotEmpty() }
        assertEquals(setOf("pda-1"), vm.watcherRepository.watchers.value.keys)
    }

    @Test fun resumeWithoutWalletRefreshesNothing() {
        runBlocking { vm.startForegroundRefresh() }
        // Nothing is expected, so there is a fixed wait of about 100 ms (20 idles of 5 ms) instead
        // of await.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertTrue(paths.toString(), paths.isEmpty())
    }

    @Test fun pageReloadsAfterFifteenMinutes() {
        signIn()
        // idleFor moves the looper clock forward, so 14 minutes pass without real waiting and the
        // reload timer must not fire yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertEquals(0L, vm.lastRefreshMillis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        await { vm.lastRefreshMillis > 0L }
        // Either method on the snapshot path counts as the reload.
        assertTrue(called("POST /gms/cards/snapshot") || called("GET /gms/cards/snapshot"))
    }

    @Test fun pendingPurchaseReadsBalancesAgain() = runBlocking {
        val wallet = signIn()
        vm.checkPendingPurchase()
        // With no pending transaction saved, the check reads no balances.
        assertFalse(called("GET /gms/shop/balances"))
        prefs.savePendingTransaction(wallet, "sig-1", "[]", "SOL")
        vm.checkPendingPurchase()
        // Asserted with no await, so the balances call has already been answered by the time
        // checkPendingPurchase returns.
        assertTrue(called("GET /gms/shop/balances"))
    }

    /** D3: while the oracle session is open, a heartbeat reports the time used every 10 s (the
     *  session's run total starting from zero); closing the session stops the loop. */
    @Test fun oracleHeartbeatEveryTenSecondsWhileOpen() {
        signIn()
        // Seeded nonzero so the await below proves fetchSchemeStatus reset the run total to zero.
        vm.forecastModeRepository.elapsedMillis = 5000L
        runBlocking { vm.tierRepository.fetchSchemeStatus().getOrThrow() }
        await { vm.forecastModeRepository.elapsedMillis == 0L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        // At 9 s the first heartbeat is not due; one more second reaches the 10 s interval.
        assertFalse(called("POST /gms/oracle/heartbeat"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { called("POST /gms/oracle/heartbeat") }
        runBlocking { vm.tierRepository.loadSchemeById(null).getOrThrow() }
        // A null pollingJob shows the heartbeat loop ended once the session closed.
        await { vm.pollingJob == null }
    }

    /** A tier upgrade (TensorSniperViewModel2.init -> DropFirstCollectCoroutine -> StateFlowCollector kind 4):
     *  the first tier seen is only saved as the baseline; a higher one is saved and published. */
    @Test fun tierIncreaseIsSavedAndPublished() {
        signIn()
        // Idles about 200 ms so the first tier seen becomes the baseline before any purchase.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        fun buy(tier: Int) = runBlocking {
            server.markPaid("sig-tier-$tier")
            api.verifyCart(CartVerifyRequest("sig-tier-$tier", listOf(CartItem("tier", tier = tier)), "sol"))
            vm.tierRepository.signIn()
        }
        buy(2)
        await { vm.lastTierIndex == 2 }
        // Tier 2 is only the baseline, so nothing is published.
        assertEquals(null, vm.mutableSubmitResult.value)
        buy(4)
        await { vm.mutableSubmitResult.value == app.tier.SourceType.DIAMOND }
        assertEquals(4, runBlocking { prefs.getTierLevel() })
    }

    @Test fun calibrationTokenReleasedOnStop() {
        val held = CalibrationSelection(tokenHeld = true)
        vm.mutableSelection.value = held
        // The held selection is passed in, and afterwards the stored selection no longer holds the
        // token.
        vm.releaseCalibrationTokenOnStop(held)
        assertFalse(vm.mutableSelection.value.tokenHeld)
    }
}

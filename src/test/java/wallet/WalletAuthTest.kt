/*
 * Each test builds a new graph with AppGraph.nextStart and a listener that records every HTTP
 * response as "path code". It then drives WalletAuthController as a wallet app would: the
 * controller opens a deep link, the test takes it from the shadow application, lets WalletStandIn
 * answer it, and passes the redirect back through handleRedirect. The two callbacks put outcomes
 * in results, and await runs the main looper until one arrives. The asserts then read the stored
 * session from EncryptedStateStore, balances from SolanaRpcClient, and the recorded responses.
 */
package wallet

import android.app.Application
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import api.ApiClient
import kotlinx.coroutines.runBlocking
import model.Tier
import network.StandIn
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.GmsBackendStandIn
import stubs.WalletStandIn
import viewmodel.AuthCallback
import wallet.auth.AuthorizeWithTimeout
import wallet.auth.Base58
import wallet.auth.SkrSignContinuation
import wallet.auth.SolanaRpcClient
import wallet.auth.TxCallback
import wallet.auth.WalletAuthController
import wallet.auth.WalletAuthHelper
import wallet.auth.WalletType
import xyz.elmetor.gibmemestrategist.engines.GmsMessagingService
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.clearSession
import testing.AppGraph

/** Deep-link wallet sign-in, transfer, sign-out and push registration against the wallet and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WalletAuthTest {
    private lateinit var server: GmsBackendStandIn
    private lateinit var app: Application
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient
    private lateinit var rpc: SolanaRpcClient
    private lateinit var controller: WalletAuthController
    private val wallet = WalletStandIn()
    /**
     * Filled on OkHttp's threads by the recorder in setUp, which is why adds hold the list's lock;
     * an entry reads like "/gms/push/register 200".
     */
    private val responses = mutableListOf<String>()

    /** Outcomes reported to the app's callbacks. */
    private val results = mutableListOf<Any>()
    /**
     * A success adds the Tier and a failure adds "error:" plus the message, so a test compares
     * results with values like listOf(Tier.FREE) or "error:SESSION_EXPIRED".
     */
    private val authCallback = object : AuthCallback {
        override fun onSuccess(tier: Tier) { results.add(tier) }
        override fun onError(message: String) { results.add("error:$message") }
    }
    private val txCallback = object : TxCallback {
        override fun onSuccess(signature: String) { results.add(signature) }
        override fun onError(message: String) { results.add("error:$message") }
    }

    @Before fun setUp() {
        server = StandIn.start()
        app = ApplicationProvider.getApplicationContext()
        // Registers both wallet packages with the shadow package manager, so a lookup of either
        // package finds it installed.
        for (name in listOf("app.phantom", "com.solflare.mobile")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        // Records the encoded path and status code as soon as a response's headers end, whatever
        // the body holds.
        val recorder = object : EventListener() {
            override fun responseHeadersEnd(call: Call, response: Response) {
                synchronized(responses) { responses.add("${call.request().url.encodedPath} ${response.code}") }
            }
        }
        // The recorder is attached only to this graph's HTTP client; the four providers below all
        // come from this graph, so their requests are all recorded.
        val graph = AppGraph.nextStart(recorder)
        prefs = graph.encryptedStateStoreProvider.get()
        api = graph.apiClientProvider1.get()
        rpc = graph.solanaRpcClientProvider.get()
        controller = graph.walletAuthControllerProvider.get()
        // WalletAuthHelper is called statically, so its auth state can outlive a test in the same
        // JVM; it is reset here for each one.
        WalletAuthHelper.resetAuthState()
    }

    @After fun tearDown() {
        WalletStandIn.install(null)
        StandIn.stop(server)
    }

    /** Runs the main looper until [done], while the app's IO work goes on. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out; results=$results" }
            // idle() runs only the tasks that are due and does not move the looper's clock; the
            // sleep gives the IO threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The wallet app opened by the last deep link answers it; [edit] may change the redirect on its way back. */
    private fun walletAnswers(edit: (String) -> String = { it }) {
        // peek waits without using up the started activity; nextStartedActivity then takes it, so
        // the next call sees the next deep link.
        await { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity.data.toString()
        // edit gets the wallet's redirect as a string before it is parsed, for example to replace
        // its nonce parameter.
        controller.handleRedirect(Uri.parse(edit(wallet.answer(request))))
    }

    /**
     * Two round trips: the first answers the connect link and the second the sign-in message; then
     * the test waits for the callback.
     */
    private fun signIn(walletType: String) {
        controller.connect(walletType, authCallback)
        walletAnswers()
        walletAnswers()
        await { results.isNotEmpty() }
    }

    @Test fun connectAndSignInThroughDeepLinkWallet() = runBlocking {
        signIn("phantom")
        assertEquals(listOf<Any>(Tier.FREE), results)
        assertEquals("FREE", prefs.refreshState())
        assertEquals(wallet.address(), prefs.getWalletPublicKey())
        assertNotNull(prefs.loadWalletSession())
        // The stored JWT is the backend's: an authenticated route accepts it.
        api.registerPushToken("token-1")
        assertTrue(responses.contains("/gms/push/register 200"))
        // phase goes back to 0 when the flow ends, the same value checked after each failed
        // redirect below.
        assertEquals(0, WalletAuthController.phase)
    }

    /**
     * After sign-in, one round trip is enough: the transfer signs over the stored session. The
     * recipient's balance must rise by exactly 1_500_000 lamports.
     */
    @Test fun solTransferSignedOverStoredSession() = runBlocking {
        signIn("phantom")
        results.clear()
        val recipient = WalletStandIn().address()
        val before = rpc.lamports(recipient)!!
        controller.sendSolTransfer(recipient, 1_500_000L, "phantom", txCallback)
        walletAnswers()
        await { results.isNotEmpty() }
        val signature = results.single() as String
        assertTrue(signature, !signature.startsWith("error:"))
        assertEquals(before + 1_500_000L, rpc.lamports(recipient))
    }

    /**
     * The Mobile Wallet Adapter path uses a sender bound to a live ComponentActivity. The same
     * base64 (NO_WRAP) 2_000_000-lamport transaction is broadcast twice: first with no wallet,
     * which fails with __MWA_NOT_FOUND__, then with the wallet installed and a stale token saved.
     */
    @Test fun seedVaultSignsOverMobileWalletAdapterAndAppBroadcasts() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        controller.activityResultSender = ActivityResultSender(activity)
        controller.walletAdapter = MobileWalletAdapter(ConnectionIdentity(Uri.parse("https://gms.example"), Uri.EMPTY, "GibMeme Strategist"))
        val recipient = WalletStandIn()
        val tx = WalletAuthController.buildSolTransfer(wallet.publicKey(), recipient.publicKey(), 2_000_000L, rpc.getLatestBlockhash())
        val txB64 = android.util.Base64.encodeToString(tx, android.util.Base64.NO_WRAP)
        // No wallet app on the device.
        WalletStandIn.install(null)
        controller.broadcast(txB64, WalletType.SEED_VAULT, txCallback)
        await { results.isNotEmpty() }
        assertEquals(listOf<Any>("error:__MWA_NOT_FOUND__"), results)
        results.clear()
        WalletStandIn.install(wallet)
        prefs.saveWalletAddress(wallet.address())
        // A shop payment still being verified, and a stored token the wallet no longer accepts.
        prefs.savePendingTransaction(wallet.address(), "sig-1", "[]", "sol")
        prefs.saveMwaAuthToken("stale")
        val before = rpc.lamports(recipient.address())!!
        controller.broadcast(txB64, WalletType.SEED_VAULT, txCallback)
        await { results.isNotEmpty() }
        assertTrue(results.toString(), !(results.single() as String).startsWith("error:"))
        assertEquals(before + 2_000_000L, rpc.lamports(recipient.address()))
        // The wallet's auth token is kept apart from the signed-in address.
        assertEquals(wallet.address(), prefs.fetchPortfolio())
        assertTrue(wallet.knowsAuthToken(prefs.getAuthToken().orEmpty()))
        // The pending transaction saved before the broadcast is still there afterwards.
        assertNotNull(prefs.loadPendingTx(wallet.address()))
        // An SKR transfer over Mobile Wallet Adapter with a stale token authorizes afresh too.
        prefs.saveMwaAuthToken("stale")
        results.clear()
        // Run directly with the adapter and sender set above; the test expects exactly one result,
        // and it must not be an error.
        SkrSignContinuation(controller, recipient.address(), "SKRbvo6Gf7GondiT3BbTfuRDPqLWei4j2Qy2NPGZhW3", 1_000_000L, txCallback, controller.walletAdapter!!, controller.activityResultSender!!).run()
        assertTrue(results.toString(), !(results.single() as String).startsWith("error:"))
        assertNotNull(prefs.loadPendingTx(wallet.address()))
    }

    /** The sign-in itself is SeedVaultSignInTest's; here no wallet app answers the association. */
    @Test fun seedVaultSignInWithoutWalletAppReportsNotFound() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = MobileWalletAdapter(ConnectionIdentity(Uri.parse("https://gms.example"), Uri.EMPTY, "GibMeme Strategist"))
        WalletStandIn.install(null)
        // The assert follows execute() without await, so the error must already be reported when
        // execute returns.
        AuthorizeWithTimeout(authCallback, controller, adapter, ActivityResultSender(activity)).execute()
        assertEquals(listOf<Any>("error:__MWA_NOT_FOUND__"), results)
    }

    /**
     * Sign-out here means clearSession, a static reset and restoreCachedAuth. After that, both
     * stored values read back null, and the transfer fails with SESSION_EXPIRED without any deep
     * link.
     */
    @Test fun signOutDropsTheSession() = runBlocking {
        signIn("solflare")
        results.clear()
        prefs.clearSession()
        WalletAuthHelper.resetAuthState()
        controller.restoreCachedAuth()
        assertNull(prefs.syncWithBackend())
        assertNull(prefs.refreshState())
        controller.sendSolTransfer(WalletStandIn().address(), 1_000L, "solflare", txCallback)
        assertEquals(listOf<Any>("error:SESSION_EXPIRED"), results)
    }

    @Test fun redirectErrorsFailTheFlowAndReset() {
        // The user declines in the wallet: its error code comes back.
        wallet.rejectNext()
        controller.connect("phantom", authCallback)
        walletAnswers()
        assertEquals(listOf<Any>("error:User rejected the request."), results)
        assertEquals(0, WalletAuthController.phase)
        // A redirect whose nonce is not the one the box was sealed with does not open.
        results.clear()
        controller.connect("phantom", authCallback)
        // The nonce parameter is swapped for a fixed 24-byte value encoded in Base58, which
        // differs from the one the controller sent.
        walletAnswers { it.replace(Regex("nonce=[^&]+"), "nonce=" + Base58.encode(ByteArray(24) { 7 })) }
        assertEquals(listOf<Any>("error:WALLET_CONNECT_FAILED"), results)
        assertEquals(0, WalletAuthController.phase)
    }

    @Test fun newPushTokenIsRegistered() {
        // A valid backend token is saved first, because the push route needs authentication.
        runBlocking { prefs.saveAuthToken(signedInToken()) }
        val service = GmsMessagingService()
        // Built with its constructor rather than by Robolectric, so the client is set by hand.
        service.apiClient = api
        service.onNewToken("fcm-token-2")
        // Registration runs in the background, so the wait reads responses under the same lock the
        // recorder uses.
        await { synchronized(responses) { responses.contains("/gms/push/register 200") } }
    }

    /** A backend session for the stand-in wallet, as the sign-in gets one. */
    private suspend fun signedInToken(): String {
        val message = "GibMeme Strategist sign-in\nWallet: ${wallet.address()}\nIssued: 1".toByteArray()
        return api.verifySignature(wallet.address(), Base58.encode(wallet.sign(message)), android.util.Base64.encodeToString(message, android.util.Base64.NO_WRAP))
    }
}

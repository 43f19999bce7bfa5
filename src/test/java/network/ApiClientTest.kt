package network

import android.util.Base64
import api.ApiClient
import app.tensor.EventFlows
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import testing.AppGraph

/** Sign-in, tier and balances through ApiClient against the backend stand-in, and the error events. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: GmsBackendStandIn
    private lateinit var prefs: EncryptedStateStore
    private lateinit var events: EventFlows
    private lateinit var api: ApiClient
    private lateinit var wallet: String

    @Before fun setUp() {
        server = StandIn.start()
        prefs = AppGraph.component.encryptedStateStoreProvider.get()
        events = AppGraph.component.eventFlowsProvider.get()
        api = AppGraph.component.apiClientProvider1.get()
    }

    @After fun tearDown() = StandIn.stop(server)

    /** The wallet's part of sign-in: an ed25519 signature over the sign-in text. */
    private suspend fun signIn() {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // The last 32 bytes of the Java-encoded Ed25519 public key are the raw key, and Base58
        // turns them into the wallet address.
        wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        // The message is sent as Base64 without line wraps, and the signature and wallet as
        // Base58.
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
    }

    @Test fun signInThenTierAndBalances() = runBlocking {
        signIn()
        // A freshly signed-in wallet is on the free tier, and its balances show 3 ammo.
        assertEquals("free", api.getTier().tier)
        val balances = api.fetchBalances()
        assertEquals(3, balances.ammo)
        assertEquals("free", balances.tier)
    }

    @Test fun forgedSignatureIsRefused() = runBlocking {
        val message = "GibMeme Strategist sign-in\nWallet: x".toByteArray()
        val other = Base58.encode(KeyPairGenerator.getInstance("Ed25519").generateKeyPair().public.encoded.takeLast(32).toByteArray())
        try {
            // fail throws an AssertionError, which is not an Exception, so a verify that succeeds
            // still fails the test instead of landing in the catch.
            api.verifySignature(other, Base58.encode(ByteArray(64)), Base64.encodeToString(message, Base64.NO_WRAP))
            fail("verified")
        } catch (e: Exception) {
            assertTrue(e.message, e.message!!.startsWith("HTTP 401"))
        }
    }

    @Test fun outdatedClientEmitsUpdateRequired() = runBlocking {
        server.setMinClientVersion(21)
        // UNDISPATCHED runs both collectors up to their first suspension right away, so they are
        // subscribed before getTier emits the events.
        val expired = async(start = CoroutineStart.UNDISPATCHED) { events.clickEvents.first() }
        val update = async(start = CoroutineStart.UNDISPATCHED) { events.errorEvents.first() }
        try { api.getTier(); fail("no 401") } catch (e: Exception) { assertTrue(e.message, e.message!!.contains("APP_UPDATE_REQUIRED")) }
        // Each await returns only after its flow has emitted, so a missing event hangs the test
        // instead of passing it.
        expired.await()
        update.await()
    }
}

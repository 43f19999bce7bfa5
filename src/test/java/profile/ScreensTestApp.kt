package profile

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.activity.ComponentActivity
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.GmsBackendStandIn
import testing.AppGraph
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * The stand-in, the store and ApiClient of the app's component, and wallets signed in on the stand-in. As a rule
 * outside the compose rule it also registers the compose rule's host activity, which the app's manifest doesn't hold.
 */
class ScreensTestApp : ExternalResource() {
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var server: GmsBackendStandIn
    val prefs: EncryptedStateStore get() = AppGraph.component.encryptedStateStoreProvider.get()
    val api: ApiClient get() = AppGraph.component.apiClientProvider1.get()
    lateinit var wallet: String

    override fun before() {
        val host = ComponentName(context, ComponentActivity::class.java)
        shadowOf(context.packageManager).addActivityIfNotPresent(host)
        shadowOf(context.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        server = StandIn.start()
    }

    override fun after() = StandIn.stop(server)

    /** Runs the main looper (view-model scopes run there) until [done] holds, for at most ten seconds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A wallet's sign-in on the stand-in (an ed25519 signature over the sign-in text): its address and session token. */
    private fun verify(): Pair<String, String> = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val address = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $address\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        address to api.verifySignature(address, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP))
    }

    /** Signs the app's own user in: the token is stored as the app stores it. */
    fun signIn() {
        val (address, token) = verify()
        wallet = address
        runBlocking { prefs.saveAuthToken(token) }
    }

    /** Another player's account on the stand-in. */
    fun signInOther(): String = verify().first
}

package xyz.elmetor.gibmemestrategist

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import api.ApplicationComponent
import app.ui2.TensorSniperViewModel2
import app.theme.ThemeMode
import app.ui2.AppStatusViewModel
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.engines.PriceFetchWorker
import xyz.elmetor.gibmemestrategist.schemes.TierClearCoroutine
import testing.AppGraph

/** The application as Robolectric starts it from the manifest: GibMemeStrategistApp on its Hilt component, pointed at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: GmsBackendStandIn

        /** The stand-in runs, and the app points at it, before Robolectric creates the application. */
        @BeforeClass @JvmStatic fun startStandIn() { server = StandIn.start() }

        @AfterClass @JvmStatic fun stopStandIn() = StandIn.stop(server)
    }

    private val app = ApplicationProvider.getApplicationContext<GibMemeStrategistApp>()
    private val component get() = AppGraph.component

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    /** A new wallet signed in with the backend: its JWT stored, as the sign-in stores it. */
    private suspend fun signIn(): String {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        app.prefs.saveAuthToken(component.apiClientProvider1.get().verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        return wallet
    }

    /** A1: the app takes its repositories from its component, creates its channels and fetches the errata; what one run saves, the next start hydrates. */
    @Test fun startsThroughItsComponentAndHydrates() = runBlocking {
        assertSame(component.encryptedStateStoreProvider.get(), app.prefs)
        assertSame(component.localeControllerProvider.get(), app.languageManager)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel("gms_tournaments"))
        assertNotNull(notifications.getNotificationChannel("gms_rewards"))
        val networkError = { app.errataRepository.errata.value.forLocale("en").errata["wallet_error_network"] }
        assertEquals("No connection to the game server. Try again in a moment.", awaitMain(networkError) { it != null })

        app.prefs.saveThemeMode(ThemeMode.LIGHT)
        app.prefs.saveCurrency("gibmeme")
        app.languageManager.selectLanguage("fr")
        // The next start: a new application object on the same storage, with a component of its own.
        val next = GibMemeStrategistApp()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()
        assertEquals(ThemeMode.LIGHT, awaitMain({ next.gmsThemeRepository.category.value }) { it == ThemeMode.LIGHT })
        assertEquals("gibmeme", next.gmsThemeRepository.statusMessage.value)
        assertEquals("fr", awaitMain({ next.languageManager.currentLanguageFlow.value }) { it == "fr" })
    }

    /** A5: a 401 and a ban answered to the component's ApiClient reach the app status (AppStatusViewModel, on the component's singletons). */
    @Test fun sessionExpiryAndBanReachTheAppStatus() = runBlocking {
        val status = AppStatusViewModel(app)
        val api = component.apiClientProvider1.get()
        status.onSessionChanged("held session")
        try { api.fetchBalances(); fail("no 401") } catch (e: Exception) { assertTrue(e.message, e.message!!.contains("NOT_AUTHENTICATED")) }
        assertTrue(awaitMain({ status.sessionExpired.value }) { it })

        val wallet = signIn()
        api.postJson("https://backend.example/gms/admin/exec", """{"op":"ban","wallet":"$wallet"}""", app.prefs.syncWithBackend())
        try { api.fetchBalances(); fail("no 403") } catch (e: Exception) { assertTrue(e.message, e.message!!.startsWith("HTTP 403")) }
        assertEquals("This account has been banned due to malicious activity.", awaitMain({ status.bannedMessage.value }) { it != null })
    }

    /** C5: a count set by hand is saved for the signed-in wallet, which the main view model's first load hands the cards; the next start's first load reads it back. */
    @Test fun handSetHoldingIsTheWalletsAtTheNextStart() = runBlocking {
        app.prefs.saveWalletAddress(signIn())
        val main = AppGraph.viewModel<TensorSniperViewModel2>()
        awaitMain({ main.lastRefreshMillis }) { it > 0L }
        main.cardRepository.setHoldingCount("DOGE", 2)
        val next = GibMemeStrategistApp()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()
        val nextMain = AppGraph.viewModel<TensorSniperViewModel2>(next.generatedComponent() as ApplicationComponent)
        assertEquals(2, awaitMain({ nextMain.cardRepository.holdings.value["DOGE"] }) { it == 2 })
    }

    /** J1: the app's WorkManager builds the price fetch worker through the component's worker factory; it refreshes the cards unless a run is less than an hour old. */
    @Test fun priceFetchWorkerRunsItsGateAndRefresh() = runBlocking {
        val workManager = WorkManager.getInstance(app)
        fun run(): WorkInfo.State {
            val request = OneTimeWorkRequestBuilder<PriceFetchWorker>().build()
            workManager.enqueue(request)
            return awaitMain({ workManager.getWorkInfoById(request.id).get()?.state }) { it?.isFinished == true }!!
        }
        val cards = component.cardRepositoryProvider.get()

        // A tier verified a moment ago counts as a run within the hour: the run skips the refresh.
        app.prefs.saveTier("free", "wallet")
        awaitMain({ runBlocking { app.prefs.getTierVerifiedTime() } }) { it > 0 }
        assertEquals(WorkInfo.State.SUCCEEDED, run())
        assertTrue(cards.cards.value.isEmpty())

        TierClearCoroutine(app.prefs)()
        awaitMain({ runBlocking { app.prefs.getTierVerifiedTime() } }) { it == 0L }
        assertEquals(WorkInfo.State.SUCCEEDED, run())
        assertEquals(4, cards.cards.value.size)
    }
}

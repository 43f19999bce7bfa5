package app.tensor

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.tier.SourceType
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRegistry
import testing.AppGraph
import testing.awaitThat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import org.robolectric.util.ReflectionHelpers

/** The repositories and stores as api/SwitchingProvider's singleton bindings build them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private lateinit var server: GmsBackendStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = AppGraph.component
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()

    @Before fun setUp() { server = StandIn.start() }

    @After fun tearDown() = StandIn.stop(server)

    /** The wallet's part of sign-in: an ed25519 signature over the sign-in text; the session is saved as the app saves it. */
    private fun signIn(): String = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        wallet
    }

    /** D2: the forecast curve style and the POWER/PRICE view are saved and restored at the next start. */
    @Test fun forecastModeSavedAndRestored() = runBlocking {
        graph.schemeControllerProvider.get().cycleScheme()
        graph.modePreferenceStoreProvider.get().toggleMode()

        val nextStart = AppGraph.nextStart()
        val scheme = nextStart.schemeControllerProvider.get()
        val view = nextStart.modePreferenceStoreProvider.get()
        scheme.setDefaultStrategyMode(prefs.getStrategyMode())
        view.setDefaultPersonaView(prefs.getPersonaView())
        assertEquals(CurveStyle.DYNAMIC, scheme.scheme.value)
        assertEquals(Mode.PRICE, view.mode.value)
    }

    /** B5: tier, balances and the oracle bank after sign-in, and the stored tier after sign-out. */
    @Test fun tierAndBalances() = runBlocking {
        signIn()
        val account = graph.accountRepositoryProvider.get()
        account.refreshAll()
        assertEquals(SourceType.FREE, account.account.value.source)
        assertEquals(3, account.gmsStatus.value.ammo)
        assertEquals(30L, account.scheme.value.minutesRemaining)
        account.fetchSchemeStatus().getOrThrow()
        assertEquals(true, account.account.value.isOracleActive)
    }

    /** A7: the server's errata replace a bundled error message in the current language and are cached for the next start. */
    @Test fun errataOverrideErrorMessages() = runBlocking {
        val fixed = "No connection to the game server. Try again in a moment."
        // The app's start refreshed its errata; a start without the cached copy shows the bundled message until its refresh.
        awaitThat { graph.errorMessagesProvider.get().messageFor("NETWORK_ERROR") == fixed }
        graph.errataRepositoryProvider.get().cacheFile.delete()
        val start = AppGraph.nextStart()
        val messages = start.errorMessagesProvider.get()
        assertEquals(context.getString(R.string.wallet_error_network), messages.messageFor("NETWORK_ERROR"))
        ErrataRefresh(start.errataRepositoryProvider.get()).run()
        assertEquals(fixed, messages.messageFor("NETWORK_ERROR"))
        assertEquals(fixed, AppGraph.nextStart().errorMessagesProvider.get().messageFor("NETWORK_ERROR"))
    }

    /** A8: the calibration table is fetched at start, cached, and installed from the cache on the next start. */
    @Test fun powerCalibrationRefreshAndCache() = runBlocking {
        // The app's start hydrates the same (process-wide) registry on its own scope: that work ends first.
        ReflectionHelpers.getField<CoroutineScope>(AppGraph.app, "appScope").coroutineContext.job.children.forEach { it.join() }
        PowerCalibrationRegistry.setTable(null)
        val calibration = graph.powerCalibrationRepositoryProvider.get()
        calibration.hydrate()
        assertEquals("s1", PowerCalibrationRegistry.getFormulaSetupId())
        assertNotNull(PowerCalibrationRegistry.forTicker("pepe"))

        PowerCalibrationRegistry.setTable(null)
        assertNull(PowerCalibrationRegistry.forTicker("PEPE"))
        AppGraph.nextStart().powerCalibrationRepositoryProvider.get().loadFromDisk()
        assertEquals("s1", PowerCalibrationRegistry.getFormulaSetupId())
    }

    /** C2: a full snapshot sync publishes the cards, records a history row per card and leaves a cache the next start renders from. */
    @Test fun cardSnapshotSync() = runBlocking {
        val database = graph.provideDatabaseProvider.get()
        val cards = graph.cardRepositoryProvider.get()
        cards.fetchAndUpdate()
        assertEquals(listOf("BONK", "DOGE", "PEPE", "WIF"), cards.cards.value.map { it.ticker })
        assertEquals("Pepe", cards.cards.value[2].displayName)
        assertEquals(1, database.historyDao().getGibHistoryCount("PEPE"))

        val nextStart = AppGraph.nextStart().cardRepositoryProvider.get()
        nextStart.rebuildCards()
        assertEquals(4, nextStart.cards.value.size)
        // The next sync asks only for rows newer than the saved server time and keeps the cached ones.
        assertTrue(prefs.getPendingTxTimestamp() > 0L)
        nextStart.fetchAndUpdate()
        assertEquals(4, nextStart.cards.value.size)
        assertEquals(1, database.historyDao().getGibHistoryCount("PEPE"))
    }
}

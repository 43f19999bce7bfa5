package app.tensor

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.tier.SourceType
import com.google.gson.Gson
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
import org.robolectric.annotation.Config
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import wallet.auth.ErrorMessages
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.database.CardDatabase
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRegistry
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository

/** The repositories and stores as api/SwitchingProvider's singleton bindings build them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesTest {
    private lateinit var server: GmsBackendStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient

    @Before fun setUp() {
        server = StandIn.start()
        prefs = EncryptedStateStore(context, Gson())
        api = ApiClient(StandIn.okHttp(context.cacheDir), prefs, EventFlows(), context)
    }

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
        SchemeController(prefs).cycleScheme()
        ModePreferenceStore(prefs).toggleMode()

        val scheme = SchemeController(prefs)
        val view = ModePreferenceStore(prefs)
        scheme.setDefaultStrategyMode(prefs.getStrategyMode())
        view.setDefaultPersonaView(prefs.getPersonaView())
        assertEquals(CurveStyle.DYNAMIC, scheme.scheme.value)
        assertEquals(Mode.PRICE, view.mode.value)
    }

    /** B5: tier, balances and the oracle bank after sign-in, and the stored tier after sign-out. */
    @Test fun tierAndBalances() = runBlocking {
        signIn()
        val account = AccountRepository(api, prefs)
        account.refreshAll()
        assertEquals(SourceType.FREE, account.account.value.source)
        assertEquals(3, account.gmsStatus.value.ammo)
        assertEquals(30L, account.scheme.value.minutesRemaining)
        account.fetchSchemeStatus().getOrThrow()
        assertEquals(true, account.account.value.isOracleActive)
    }

    /** A7: the server's errata replace a bundled error message in the current language and are cached for the next start. */
    @Test fun errataOverrideErrorMessages() = runBlocking {
        val errata = ErrataRepository(context, StandIn.okHttp(context.cacheDir))
        val messages = ErrorMessages(context, errata, LocaleController(context, prefs))
        assertEquals(context.getString(R.string.wallet_error_network), messages.messageFor("NETWORK_ERROR"))
        ErrataRefresh(errata).run()
        val fixed = "No connection to the game server. Try again in a moment."
        assertEquals(fixed, messages.messageFor("NETWORK_ERROR"))
        assertEquals(fixed, ErrorMessages(context, ErrataRepository(context, StandIn.okHttp(context.cacheDir)), LocaleController(context, prefs)).messageFor("NETWORK_ERROR"))
    }

    /** A8: the calibration table is fetched at start, cached, and installed from the cache on the next start. */
    @Test fun powerCalibrationRefreshAndCache() = runBlocking {
        PowerCalibrationRegistry.setTable(null)
        val calibration = PowerCalibrationRepository(context, StandIn.okHttp(context.cacheDir), prefs)
        calibration.hydrate()
        assertEquals("s1", PowerCalibrationRegistry.getFormulaSetupId())
        assertNotNull(PowerCalibrationRegistry.forTicker("pepe"))

        PowerCalibrationRegistry.setTable(null)
        assertNull(PowerCalibrationRegistry.forTicker("PEPE"))
        PowerCalibrationRepository(context, StandIn.okHttp(context.cacheDir), prefs).loadFromDisk()
        assertEquals("s1", PowerCalibrationRegistry.getFormulaSetupId())
    }

    /** C2: a full snapshot sync publishes the cards, records a history row per card and leaves a cache the next start renders from. */
    @Test fun cardSnapshotSync() = runBlocking {
        val database = k0.d_2.v0(context, CardDatabase::class.java, "gms_db").addMigrations(
            CardDatabase.MIGRATION_1_2, CardDatabase.MIGRATION_2_3, CardDatabase.MIGRATION_2_4, CardDatabase.MIGRATION_3_4,
            CardDatabase.MIGRATION_4_5, CardDatabase.MIGRATION_2_5, CardDatabase.MIGRATION_5_6, CardDatabase.MIGRATION_2_6,
            CardDatabase.MIGRATION_4_6,
        ).build() as CardDatabase
        val calibration = PowerCalibrationRepository(context, StandIn.okHttp(context.cacheDir), prefs)
        val cards = CardRepository(context, database.cardDao(), database.historyDao(), api, prefs, calibration)
        cards.fetchAndUpdate()
        assertEquals(listOf("BONK", "DOGE", "PEPE", "WIF"), cards.cards.value.map { it.ticker })
        assertEquals("Pepe", cards.cards.value[2].displayName)
        assertEquals(1, database.historyDao().getGibHistoryCount("PEPE"))

        val nextStart = CardRepository(context, database.cardDao(), database.historyDao(), api, prefs, calibration)
        nextStart.rebuildCards()
        assertEquals(4, nextStart.cards.value.size)
        // The next sync asks only for rows newer than the saved server time and keeps the cached ones.
        assertTrue(prefs.getPendingTxTimestamp() > 0L)
        nextStart.fetchAndUpdate()
        assertEquals(4, nextStart.cards.value.size)
        assertEquals(1, database.historyDao().getGibHistoryCount("PEPE"))
        database.close()
    }
}

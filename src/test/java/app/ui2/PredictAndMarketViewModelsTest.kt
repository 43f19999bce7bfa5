package app.ui2

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import api.TournamentApi
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.Destination
import app.tensor.EventFlows
import app.tensor.HourSelectionStore
import app.tensor.ModePreferenceStore
import app.tensor.RefreshViewModel
import app.tensor.SchemeController
import app.tensor.SurvivalRepository
import app.tensor.TensorRepository
import app.tensor.ThemeRepository
import app.tensor.TrioStore
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.GmsBackendStandIn
import xyz.elmetor.gibmemestrategist.database.CardDatabase
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository

/** The predict (binding 7) and market (binding 11) view models as api/SwitchingProvider builds them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PredictAndMarketViewModelsTest {
    private lateinit var server: GmsBackendStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: EncryptedStateStore
    private lateinit var api: ApiClient
    private lateinit var database: CardDatabase
    private lateinit var cards: CardRepository
    private lateinit var account: AccountRepository

    @Before fun setUp() = runBlocking {
        server = StandIn.start()
        prefs = EncryptedStateStore(context, Gson())
        api = ApiClient(StandIn.okHttp(context.cacheDir), prefs, EventFlows(), context)
        database = k0.d_2.v0(context, CardDatabase::class.java, "gms_db").build() as CardDatabase
        cards = CardRepository(context, database.cardDao(), database.historyDao(), api, prefs, PowerCalibrationRepository(context, StandIn.okHttp(context.cacheDir), prefs))
        cards.fetchAndUpdate()
        account = AccountRepository(api, prefs)
        prefs.saveWalletAddress("PredictWallet1111111111111111111111111111111")
    }

    @After fun tearDown() {
        database.close()
        StandIn.stop(server)
    }

    /** Runs the main looper until [done] holds (view-model scopes run there), for at most ten seconds. */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    private fun predictViewModel(survival: SurvivalRepository, trios: TrioStore) = ListingViewModel(
        cards, account, survival, SchemeController(prefs), HourSelectionStore(account), ModePreferenceStore(prefs), ThemeRepository(context),
        RefreshViewModel(prefs), TensorRepository(TournamentApi(StandIn.okHttp(context.cacheDir), prefs, EventFlows())), prefs, trios, api,
    )

    /** D1: the stored trio is restored, estimated by the backend and handed to the trio store; a new pick is saved per wallet for the next view model. */
    @Test fun predictTrioEstimatedSavedAndRestored() {
        runBlocking { prefs.saveTrioList(prefs.fetchPortfolio(), listOf("BONK", "DOGE", "WIF")) }
        val survival = SurvivalRepository(api)
        val trios = TrioStore()
        val vm = predictViewModel(survival, trios)
        assertEquals(listOf("BONK", "DOGE", "WIF"), awaitMain({ vm.recentTickersFlow.value }) { it.isNotEmpty() })
        val estimate = awaitMain({ survival.snapshot.value }) { it != null }
        assertTrue(estimate!!.trioPercentile > 0.0)
        assertEquals(listOf("BONK", "DOGE", "WIF"), trios.collectTrios(Destination.PREDICT_BUILD).single().tickers)
        // The price series of the cards the repository holds.
        assertTrue(awaitMain({ vm.pendingTickers.value.keys }) { it.isNotEmpty() }.containsAll(listOf("DOGE", "PEPE")))

        // A fourth pick drops the oldest; the new trio is saved for the wallet.
        vm.pushRecentTicker("PEPE")
        assertEquals(listOf("DOGE", "WIF", "PEPE"), vm.recentTickersFlow.value)
        awaitMain({ runBlocking { prefs.loadPredictTrio(prefs.fetchPortfolio()) } }) { it == listOf("DOGE", "WIF", "PEPE") }
        val next = predictViewModel(SurvivalRepository(api), TrioStore())
        assertEquals(listOf("DOGE", "WIF", "PEPE"), awaitMain({ next.recentTickersFlow.value }) { it.isNotEmpty() })
    }
}

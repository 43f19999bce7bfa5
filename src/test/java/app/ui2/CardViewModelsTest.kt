package app.ui2

import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.GmsBackendStandIn
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.Mode
import testing.AppGraph

/** The cards, predict and deck view models as api/SwitchingProvider builds them (bindings 1, 3, 7, 12), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardViewModelsTest {
    private lateinit var server: GmsBackendStandIn
    private val graph = AppGraph.component
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()
    private val database = graph.provideDatabaseProvider.get()
    private val cards = graph.cardRepositoryProvider.get()

    @Before fun setUp() = runBlocking {
        server = StandIn.start()
        cards.fetchAndUpdate()
    }

    @After fun tearDown() = StandIn.stop(server)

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

    /** The overview reads the stored forecast scheme in when it opens (WarmupCoroutine). */
    @Test fun overviewLoadsTheStoredScheme() {
        runBlocking { prefs.saveChartMode(xyz.elmetor.gibmemestrategist.schemes.CurveStyle.DYNAMIC) }
        val vm = AppGraph.viewModel<TradeViewModel>()
        assertEquals(xyz.elmetor.gibmemestrategist.schemes.CurveStyle.DYNAMIC, awaitMain({ vm.forecastModeFlow.value }) { it == xyz.elmetor.gibmemestrategist.schemes.CurveStyle.DYNAMIC })
    }

    /** C1: the cards list sorted by the current view's value, filtered ALL/OWNED/MISSING, searched; the portfolio summary. */
    @Test fun cardsListRowsAndSummary() {
        runBlocking { cards.setHoldingCount("PEPE", 2) }
        val vm = AppGraph.viewModel<TradeViewModel>()
        vm.viewModelScope.launch { vm.uiStateFlow.collect {} }
        vm.viewModelScope.launch { vm.dashboardFlow.collect {} }
        fun tickers() = vm.uiStateFlow.value.map { it.card.ticker }

        // POWER view, value column descending: last powers DOGE 75, PEPE 72, WIF 70, BONK 58.
        assertEquals(Mode.POWER, vm.historyFlow.value)
        assertEquals(listOf("DOGE", "PEPE", "WIF", "BONK"), awaitMain(::tickers) { it.size == 4 })
        vm.toggleHistoryView()
        assertEquals(listOf("DOGE", "WIF", "PEPE", "BONK"), awaitMain(::tickers) { it.first() == "DOGE" && it[1] == "WIF" })
        assertEquals(Mode.PRICE, awaitMain({ runBlocking { prefs.getPricingMode() } }) { it == Mode.PRICE })
        vm.onSortColumn(SortColumn.VALUE)
        assertEquals(listOf("BONK", "PEPE", "WIF", "DOGE"), awaitMain(::tickers) { it.first() == "BONK" })
        vm.onSortColumn(SortColumn.CARD)
        assertEquals(listOf("WIF", "PEPE", "DOGE", "BONK"), awaitMain(::tickers) { it.first() == "WIF" })

        vm.cycleOwnership()
        assertEquals(HoldingsFilter.OWNED, vm.tierFlow2.value)
        assertEquals(listOf(2), awaitMain({ vm.uiStateFlow.value.map { it.holdCount } }) { it.size == 1 })
        vm.cycleOwnership()
        assertEquals(listOf("WIF", "DOGE", "BONK"), awaitMain(::tickers) { it.size == 3 })
        vm.onSearchQuery("bo")
        assertEquals(listOf("BONK"), awaitMain(::tickers) { it.size == 1 })

        // Best movers over the 24 h / 7 d changes; at hour 0 the decks are the three priciest cards now and the owned one.
        val summary = awaitMain({ vm.dashboardFlow.value }) { it.bestDeckTickers.isNotEmpty() }
        assertEquals(listOf("DOGE", "WIF", "PEPE"), summary.bestDeckTickers)
        assertEquals(0.97 + 0.82 + 0.52, summary.bestDeckSigma!!, 1e-9)
        assertEquals(listOf("PEPE"), summary.ownedDeckTickers)
        assertEquals(0.52, summary.ownedDeckSigma!!, 1e-9)
    }

    /** C3: each card rated from its stored power history, its forecast price at the chosen hour, the owned cards. */
    @Test fun historyRatesTheCardsFromTheStoredHistory() {
        val history = database.historyDao()
        runBlocking {
            // the snapshot stored one point a card (BONK 58); BONK gets three more
            for ((i, power) in listOf(10.0, 20.0, 30.0).withIndex()) history.insertGibSnap(GibHistoryEntity(0, "BONK", 1_000L + i * 86_400_000L, power, null, null, null, null, null))
            cards.setHoldingCount("PEPE", 1)
        }
        val vm = AppGraph.viewModel<HistoryViewModel>()
        val ratings = runBlocking { vm.tierFlow.first() }.associateBy { it.ticker }
        assertEquals(listOf(4.0, 29.5, 58.0), ratings.getValue("BONK").rating.let { listOf(it.count.toDouble(), it.avg, it.peak) })
        // fewer than two points: the default stats
        assertEquals(0, ratings.getValue("PEPE").rating.count)

        vm.viewModelScope.launch { vm.forecast.collect {} }
        // at hour 0 the forecast is the price now
        assertEquals(cards.cards.value.associate { it.ticker to it.price }, awaitMain({ vm.forecast.value }) { it.size == 4 })
        assertEquals(listOf("PEPE"), runBlocking { cards.ownedCards.first() }.map { it.ticker })
    }

    /** C3: a refresh stores each card's point for the hour in its history, which keeps the latest 500, dropping the oldest. */
    @Test fun historyInsertKeepsTheLatest500Points() {
        val history = database.historyDao()
        val hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L
        val kept = runBlocking {
            history.deleteGibHistoryForTicker("BONK")
            history.insertGibSnapsBatch((1..500).map { GibHistoryEntity(0, "BONK", hour - (501 - it) * 3_600_000L, it.toDouble(), null, null, null, null, null) })
            // The last sync was in the hour before (setUp's fetch stored this hour's time): this hour's rows are new to the refresh.
            prefs.saveOracleConsumedAt(hour - 3_600_000L)
            cards.fetchAndUpdate()
            history.getGibHistory("BONK")
        }
        assertEquals(500, kept.size)
        assertEquals(hour - 499 * 3_600_000L to hour, kept.first().ts to kept.last().ts)
    }
}

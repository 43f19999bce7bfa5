package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import android.os.Looper
import app.animation.AppViewModel
import app.tensor.Destination
import app.tensor.SeekType
import android.util.Base64
import api.confirmListingCheck
import app.market.ListEditBatchEntry
import app.market.SkippedListing
import java.security.KeyPairGenerator
import java.security.Signature
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import testing.AppGraph
import api.ApplicationComponent

/** The predict (binding 7) and market (binding 11) view models as api/SwitchingProvider builds them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PredictAndMarketViewModelsTest {
    private lateinit var server: GmsBackendStandIn
    private val graph = AppGraph.component
    private val prefs = graph.encryptedStateStoreProvider.get()
    private val api = graph.apiClientProvider1.get()
    private val cards = graph.cardRepositoryProvider.get()

    @Before fun setUp() = runBlocking {
        server = StandIn.start()
        cards.fetchAndUpdate()
        prefs.saveWalletAddress("PredictWallet1111111111111111111111111111111")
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

    private fun predictViewModel(start: ApplicationComponent = graph) = AppGraph.viewModel<ListingViewModel>(start)

    /** D1: the stored trio is restored, estimated by the backend and handed to the trio store; a new pick is saved per wallet for the next view model. */
    @Test fun predictTrioEstimatedSavedAndRestored() {
        runBlocking { prefs.saveTrioList(prefs.fetchPortfolio(), listOf("BONK", "DOGE", "WIF")) }
        val survival = graph.survivalRepositoryProvider.get()
        val trios = graph.trioStoreProvider.get()
        val vm = predictViewModel()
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
        val next = predictViewModel(AppGraph.nextStart())
        assertEquals(listOf("DOGE", "WIF", "PEPE"), awaitMain({ next.recentTickersFlow.value }) { it.isNotEmpty() })

        // Comparison mode opens once, at the farthest horizon the tier reaches (+6d = hour 144).
        ComparisonInitCoroutine(next).run()
        assertEquals(ViewMode.COMPARISON to 144, next.viewModeFlow.value to next.selectedIndexFlow.value)
    }

    /** D1: the predict table's rows come ranked by the sort column (projection, ascending by default), one per card. */
    @Test fun predictRowsRankedBySortColumn() {
        val vm = predictViewModel()
        val rows = vm.viewModelScope.launch { vm.rowsFlow.collect {} }
        val shown = awaitMain({ vm.rowsFlow.value.filterIsInstance<ProjectedRow>() }) { it.isNotEmpty() }
        assertEquals(cards.cards.value.map { it.ticker }.toSet(), shown.map { it.card.ticker }.toSet())
        val powers = shown.mapNotNull { it.projPower }
        assertTrue(powers.toSet().size > 1)
        assertEquals(powers.sorted(), powers)
        // A second tap on the sorted column flips it to descending.
        vm.onSortPredictColumn(PredictColumn.PROJ)
        assertEquals(powers.sortedDescending(), awaitMain({ vm.rowsFlow.value.filterIsInstance<ProjectedRow>().mapNotNull { it.projPower } }) { it != powers })
        // At +24 h each row holds its card's forecast (the stand-in's projection), apart from the power now; FLAT and DYNAMIC bend apart.
        vm.selectIndex(24)
        val ahead = awaitMain({ vm.rowsFlow.value.filterIsInstance<ProjectedRow>() }) { shown -> shown.isNotEmpty() && shown.all { it.fdDeltaPct != null } }
        assertTrue(ahead.toString(), ahead.all { it.projPower != it.rawPower && it.fdDeltaPct != 0.0 })
        rows.cancel()
    }

    /** D1: the table's ownership filter (DialogCallbackReference id 24) cycles All, Owned, Missing; with no card held, Owned leaves no row and Missing every one. */
    @Test fun predictOwnershipFilterCycles() {
        val vm = predictViewModel()
        val rows = vm.viewModelScope.launch { vm.rowsFlow.collect {} }
        val all = awaitMain({ vm.rowsFlow.value.filterIsInstance<ProjectedRow>().map { it.card.ticker }.toSet() }) { it.isNotEmpty() }
        DialogCallbackReference(vm, 24)()
        assertEquals(HoldingsFilter.OWNED, vm.filterStateFlow.value)
        assertEquals(emptyList<Any?>(), awaitMain({ vm.rowsFlow.value.filterIsInstance<ProjectedRow>() }) { it.isEmpty() })
        DialogCallbackReference(vm, 24)()
        assertEquals(HoldingsFilter.MISSING, vm.filterStateFlow.value)
        assertEquals(all, awaitMain({ vm.rowsFlow.value.filterIsInstance<ProjectedRow>().map { it.card.ticker }.toSet() }) { it == all })
        rows.cancel()
    }

    /** D1: a tap on the Previous/Current chip drops the seek snapshot the hour stepper holds (CollectDroppedFlow). */
    @Test fun predictSnapshotChipDropsSeekSnapshot() {
        val vm = predictViewModel()
        awaitMain({ vm.pendingTickers.value }) { it.isNotEmpty() }
        AppViewModel(3, vm)(SeekType.FINISH, 24)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.selectedTournamentFlow.value != null)
        ConditionalRefreshAction(false, vm, 0)()
        assertEquals(null, awaitMain({ vm.selectedTournamentFlow.value }) { it == null })
    }

    private fun signIn(): String = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val wallet = Base58.encode(pair.public.encoded.takeLast(32).toByteArray())
        val message = "GibMeme Strategist sign-in\nWallet: $wallet\nIssued: ${System.currentTimeMillis()}".toByteArray()
        val signature = Signature.getInstance("Ed25519").apply { initSign(pair.private); update(message) }.sign()
        prefs.saveAuthToken(api.verifySignature(wallet, Base58.encode(signature), Base64.encodeToString(message, Base64.NO_WRAP)))
        prefs.saveWalletAddress(wallet)
        wallet
    }

    private fun placeBid(ticker: String, priceSol: Double, cap: Int) = runBlocking {
        api.postJson("https://api.example/gms/tensor/bid-build", """{"mode":"collection","tickers":["$ticker"],"price_sol":$priceSol,"cap":$cap}""", prefs.syncWithBackend())
    }

    /**
     * F1, F5, F7: a refresh loads the player's listings and bids and each bid's competing scope; the listing is repriced one
     * step below the cheapest other seller's, and a mint not listed is skipped.
     */
    @Test fun marketRefreshBidScopeAndUndercutPreview() {
        signIn()
        assertTrue(runBlocking { confirmListingCheck(api, "sig-other", "mint-other", "PEPE", 1_500_000_000L) })
        placeBid("DOGE", 0.6, 1)
        signIn()
        assertTrue(runBlocking { confirmListingCheck(api, "sig-mine", "mint-mine", "PEPE", 2_000_000_000L) })
        placeBid("DOGE", 0.5, 2)
        val market = graph.tensorRepository2Provider.get()
        val vm = AppGraph.viewModel<TensorSniperViewModel>()
        vm.refreshAll()
        market.loadCompetingListings("PEPE")
        awaitMain({ market.userListings.value.size to market.competingListings.value["PEPE"]?.top?.size }) { it == (1 to 2) }
        awaitMain({ vm.walletAddressFlow.value }) { it != null }
        val pda = awaitMain({ vm.userBidsFlow.value }) { it.isNotEmpty() }.single().bidStatePda
        val scope = awaitMain({ vm.scopeCacheFlow.value[pda] }) { it != null }!!
        assertEquals(listOf(500_000_000L, 600_000_000L, 600_000_000L), listOf(scope.userBid, scope.topBid, scope.floorPrice))

        vm.previewListEdit(listOf("mint-mine", "mint-none"), UndercutTier.Milli)
        val preview = vm.listEditState.value as ListEditPreview
        assertEquals(listOf(ListEditBatchEntry("mint-mine", "PEPE", 2_000_000_000L, 1_500_000_000L, 1_499_000_000L)), preview.accepted)
        assertEquals(listOf(SkippedListing("mint-none", "NOT_LISTED")), preview.skipped)
        // The view model started the market's mirror loop; it stops with the repository's scope.
        market.scope.cancel()
    }
}

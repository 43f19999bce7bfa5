/*
 * Holds the championship standings screen state as flows that are writable within the module and
 * read-only outside it, since each internal MutableStateFlow is exposed through asStateFlow. The
 * initial values are empty standings, not loading, not busy, POINTS sort, RETURN action and POINTS
 * display. refresh hands itself to StandingsFetchCoroutine and suspends until that run finishes.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import api.ApiClient
import championship.ChampionshipStandings
import championship.PointsOrder
import championship.ProfitOrder
import championship.ResultMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GmsViewModel(val gmsApiClient: ApiClient) : ViewModel() {

    /**
     * Starts at ChampionshipStandings.EMPTY, so readers see empty standings until something
     * publishes a loaded value.
     */
    internal val mutableTier = MutableStateFlow(ChampionshipStandings.EMPTY)
    val tier: StateFlow<ChampionshipStandings> = mutableTier.asStateFlow()

    internal val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    internal val mutableBusy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = mutableBusy.asStateFlow()

    internal val mutableSort = MutableStateFlow(ResultMode.POINTS)
    val sort: StateFlow<ResultMode> = mutableSort.asStateFlow()

    internal val mutableAction = MutableStateFlow(ProfitOrder.RETURN)
    val action: StateFlow<ProfitOrder> = mutableAction.asStateFlow()

    internal val mutableDisplay = MutableStateFlow(PointsOrder.POINTS)
    val display: StateFlow<PointsOrder> = mutableDisplay.asStateFlow()

    /** The sort screen's names for the loading flag and the standings load (StartIfIdleAction). */
    internal val _loading get() = mutableLoading
    suspend fun refresh() = StandingsFetchCoroutine(this).run()
}

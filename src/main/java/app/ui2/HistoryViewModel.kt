/*
 * Gives the history screen account, hour-selection, tournament and theme state, and derives two
 * card-rating lists and a forecast map from the card repository. Each card list is rated two ways.
 * cardSummaries uses the series carried in each snapshot and feeds cardSummary.
 * computeHistoryPowers uses stored history and feeds tierFlow. planSelection then joins tierFlow
 * with the board, the cards, the selected hour and the curve scheme to price each rated ticker.
 * Every stateIn flow here keeps its upstream running for five seconds after its last collector
 * leaves, then stops until collected again.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forecast.ForecastUtil
import app.forecast.Rating
import app.market.TensorBoardRow
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.HourSelectionStore
import app.tensor.RefreshViewModel
import app.tensor.SchemeController
import app.tensor.TensorRepository
import app.tensor.TensorRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import xyz.elmetor.gibmemestrategist.database.HistoryDao
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

class HistoryViewModel(
    internal val historyDao: HistoryDao,
    tierRepository: AccountRepository,
    gmsThemeRepository: RefreshViewModel,
    tensorRepository: TensorRepository2,
    cardRepository: CardRepository,
    internal val controlsRepository: HourSelectionStore,
    forecastModeRepository: SchemeController,
    tournamentRepository: TensorRepository,
) : ViewModel() {
    internal companion object {
        /**
         * Zeroed rating used for a card whenever ForecastUtil.summarize yields null for its power
         * series.
         */
        val defaultStats = Rating(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0)
    }

    /**
     * The repository flows from here down to tournament are exposed as they are, with no stateIn
     * or initial value added here.
     */
    val tier = tierRepository.account

    val controlsState = controlsRepository.selectedHour

    val controlsFlag = controlsRepository.snapshot

    val tournament = tournamentRepository.bidsState

    /**
     * Starts as an empty list, so the UI sees no cards until ownedCards first emits.
     */
    val cards =
        cardRepository.ownedCards.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Derived from the card list; empty until the first emission. */
    val cardSummary =
        cardRepository.cards
            .map { cards -> cardSummaries(cards) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val theme =
        gmsThemeRepository.progressFraction

    /**
     * Only this module can set it; isBusy is the read-only view for the UI.
     */
    internal val busy = MutableStateFlow(false)

    val isBusy = busy.asStateFlow()

    /** The history list's search, its sort (column and direction) and the rows shown (DispatchingFunctionAdapter cases 11 and 13). */
    val searchQueryState = MutableStateFlow("")
    /**
     * Starts on the VALUE column with the flag set to false.
     */
    val historyState = MutableStateFlow(SortState(SortColumn.VALUE, false))
    /**
     * A getter over cardSummary, so each read returns the same shared flow and does not start a
     * new one.
     */
    val historyFlow get() = cardSummary
    val historyViewFlow = MutableStateFlow<List<CardRating>>(emptyList())

    /**
     * Cold flow with no stateIn, so each collector runs its own computation. mapLatest cancels a
     * history computation still running when a newer card list arrives.
     */
    val tierFlow =
        cardRepository.cards.mapLatest { cards -> computeHistoryPowers(cards) }

    /**
     * combine emits only after all five sources have emitted once. After that, any change in one
     * source recomputes the whole map.
     */
    val forecast =
        combine(
            tierFlow,
            tensorRepository.board,
            cardRepository.cards,
            controlsState,
            forecastModeRepository.scheme,
        ) { powers, scans, cards, hour, scheme ->
            planSelection(powers, scans, cards, hour, scheme)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    init {
        // Runs once, when the view model is created, so board data is requested before any screen
        // collects forecast.
        tensorRepository.refresh()
    }

    /** Each card rated from the power series its snapshot carries. */
    private fun cardSummaries(cards: List<ReadyCard>): List<CardRating> = cards.map { card ->
        val powers = ArrayList(card.history?.power.orEmpty().filterNotNull())
        // A card without history, or with only null powers, gives an empty list. The third and
        // fourth fields are null, and the last field is the card's current power.
        CardRating(card.ticker, ForecastUtil.summarize(powers) ?: defaultStats, null, null, card.power)
    }

    /** Each card rated from its stored power history (ComputeHistoryPowers). */
    private suspend fun computeHistoryPowers(cards: List<ReadyCard>): List<CardRating> = ComputeHistoryPowers(this)(cards)

    /**
     * The forecast price at the selected hour of each rated card, in the ratings' order, on the
     * chosen curve. The market board only forces recomputation.
     */
    private fun planSelection(powers: List<CardRating>, board: List<TensorBoardRow>, cards: List<ReadyCard>, hour: Int, scheme: CurveStyle): Map<String, Double?> {
        // If several cards share a ticker, associateBy and associate keep the last one.
        val byTicker = cards.associateBy { it.ticker }
        val projections = cards.associate { it.ticker to it.projection }
        // Ratings whose ticker has no card are dropped. hour / 24 is integer division: hour 23
        // gives day 0 and hour 50 gives day 2.
        return powers.mapNotNull { rating ->
            byTicker[rating.ticker]?.let { rating.ticker to ForecastUtil.forecastCard(it, hour / 24, emptyMap(), projections, scheme) }
        }.toMap()
    }

}

package app.compose.screen

import app.gmst.model.GmstState
import app.tensor.HourSelectionStore
import app.ui2.GmsStrategyViewModel
import app.ui2.HistoryViewModel
import app.ui2.PicksUpdater
import app.tensor.TensorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import app.ui2.PairingsViewModel
import app.ui2.SelectionViewModel
import app.ui2.TensorSniperViewModel2
import app.ui2.setBusy as setUnified
import app.wallet.DevToolsUiState
import app.wallet.TxLogEntry
import tournament.TournamentWindow2

/*
 * The members that DispatchingFunctionAdapter's cases read, under the names they read them by.
 */

/** Case 1: the wallet whose transaction log is open. */
internal val DevToolsUiState.expandedWallet: String? get() = expandedWalletAddr

/** Case 1: the dev tools state with the open wallet and its log as given. */
internal fun DevToolsUiState.copy(
    expandedWallet: String?,
    transactions: List<TxLogEntry>,
    transactionsLoading: Boolean = txLogBusy,
    transactionsError: String?,
): DevToolsUiState = copy(expandedWalletAddr = expandedWallet, txLog = transactions, txLogBusy = transactionsLoading, txLogError = transactionsError)

/** Case 7: the overlays' preferences. */
internal val SelectionViewModel.overlayPrefs get() = overlaysRepo

/** Case 10: one order for every screen, or one per screen. */
internal fun TensorSniperViewModel2.setBusy(unified: Boolean) = setUnified(unified)

/** Cases 12, 14, 15, 17: the hour chosen. */
internal fun HourSelectionStore.select(hour: Int) = setHour(hour)

/** Cases 16, 18, 22: the deck card list's search. */
internal val GmsStrategyViewModel.searchText get() = searchQuery

/** Cases 19, 24: which cards the deck suggestions draw from. */
internal val GmsStrategyViewModel.ownedState get() = ownershipState

/** Cases 19, 24: the deck suggestions for that choice. */
internal fun GmsStrategyViewModel.refreshCombined(mode: app.ui2.OwnershipMode) = selectMode(mode)

/** Case 25: the keys of the decks already entered in [window]. */
internal fun GmsStrategyViewModel.groupSlotsIntoTriples(window: TournamentWindow2): Set<String> = tripletKeysFor(window)

/** Case 26: the pairings view (pairings, leaderboard, ...). */
internal val PairingsViewModel.pairingsModeFlow get() = pairingsModeState

/** Case 26: the loaded tournament state. */
internal val PairingsViewModel.selectedPairingFlow get() = tournamentStateFlow

/** Case 26: the tournament of a loaded state. */
internal val GmstState.count get() = tournament

/** Case 28: the last round that can be viewed. */
internal val PairingsViewModel.pageCount get() = maxRound

/** Case 19: the tournament window and both windows' entries reloaded. */
internal fun TensorRepository.refresh() = refreshAll()

/**
 * The picks saved on the predict screen (the account's predict trio) put into the first deck of an
 * empty grid ([slots]), as the adapter's case 19 launches it when the entering view opens.
 */
@Suppress("UNUSED_PARAMETER")
internal operator fun PicksUpdater.invoke(viewModel: GmsStrategyViewModel, slots: MutableStateFlow<List<String?>>, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val picked = viewModel.cardRepository.loadPicked()
    viewModel.pickedState.value = picked
    val current = slots.value
    if (picked.isNotEmpty() && current.all { it == null }) {
        slots.value = current.mapIndexed { i, slot -> if (i < 3) picked.getOrNull(i) else slot }
    }
}

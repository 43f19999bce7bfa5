/*
 * Runs one of many UI actions, chosen by an integer opcode, against a receiver held as Any. Each
 * branch casts the receiver to the view model type its opcode expects, so pairing an opcode with
 * another type throws ClassCastException when invoked. Some branches launch a block object in the
 * view model's viewModelScope, and the rest clear, reset or flip observable state directly.
 * Opcodes 0 to 6 all call dismissScan, and any unlisted opcode, including a negative one, toggles
 * loadingIntents on a PairingsViewModel.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import app.tournament.TournamentWindow
import app.ui2.CacheLoadIdle
import app.ui2.CacheRefresher
import app.ui2.DailyIdle
import app.ui2.DeckViewModel
import app.ui2.ErrorState4
import app.ui2.PairingsViewModel
import app.ui2.ProcessOrdersAndUpdateUi
import app.ui2.SafeMakeDecision
import app.ui2.SelectionViewModel
import app.ui2.StartupJob
import app.ui2.TensorSniperViewModel
import app.ui2.TradeViewModel
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter

class ActionInvoker(
    val receiver: Any,
    val opcode: Int,
) : () -> Unit {
    override fun invoke() {
        when (opcode) {
            0 -> (receiver as SelectionViewModel).dismissScan()
            1 -> (receiver as SelectionViewModel).dismissScan()
            2 -> (receiver as SelectionViewModel).dismissScan()
            3 -> (receiver as SelectionViewModel).dismissScan()
            4 -> (receiver as SelectionViewModel).dismissScan()
            5 -> (receiver as SelectionViewModel).dismissScan()
            6 -> (receiver as SelectionViewModel).dismissScan()
            7 -> {
                val vm = receiver as TensorSniperViewModel
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared, and this invoke returns before the job finishes.
                vm.viewModelScope.launch(
                    block = StartupJob(vm),
                )
            }
            // Opcodes 8, 9 and 10 dismiss a dialog or error by resetting its state to null or
            // false.
            8 -> (receiver as TensorSniperViewModel).scanError.value = null
            9 -> (receiver as TensorSniperViewModel).showHardResetDialog.value = false
            10 -> (receiver as TensorSniperViewModel).error.value = null
            11 -> {
                val vm = receiver as TensorSniperViewModel
                vm.viewModelScope.launch(
                    block = CacheRefresher(vm),
                )
            }
            12 -> (receiver as TensorSniperViewModel).dismissCacheLoading()
            13 -> (receiver as TensorSniperViewModel).cacheLoadState.value = CacheLoadIdle
            14 -> {
                val vm = receiver as TensorSniperViewModel
                // This is a plain read followed by a write, so unlike opcode 17 a concurrent
                // change between the two can be lost.
                val state = vm.showDebugInfo
                state.value = !state.value
            }
            15 -> {
                val vm = receiver as TensorSniperViewModel
                // The flag is cleared before the retry, so an error that checkStartupStatus
                // reports is not overwritten afterwards.
                vm.initError.value = false
                vm.checkStartupStatus(true)
            }
            16 -> (receiver as TensorSniperViewModel).initError.value = false
            17 -> {
                val vm = receiver as TradeViewModel
                val state = vm.holdingsFilter
                var prev: HoldingsFilter
                var next: HoldingsFilter
                // Retry until the toggled filter is stored without a concurrent change in between.
                do {
                    // prev is read again on each pass, so the toggle is applied to whatever value
                    // another writer left.
                    prev = state.value
                    next = prev.toggleVerified()
                } while (!state.compareAndSet(prev, next))
            }
            18 -> {
                val vm = receiver as TradeViewModel
                vm.viewModelScope.launch(
                    block = ProcessOrdersAndUpdateUi(vm),
                )
            }
            19 -> {
                val vm = receiver as TradeViewModel
                vm.viewModelScope.launch(
                    block = SafeMakeDecision(vm),
                )
            }
            // Opcode 20 launches the same ProcessOrdersAndUpdateUi block as opcode 18.
            20 -> {
                val vm = receiver as TradeViewModel
                vm.viewModelScope.launch(
                    block = ProcessOrdersAndUpdateUi(vm),
                )
            }
            21 -> (receiver as TradeViewModel).pendingAction.value = null
            22 -> {
                val repository = (receiver as DeckViewModel).repository
                // The pending request is cleared before refresh runs, so refresh starts without
                // it.
                repository.pendingRequest.value = null
                repository.refresh()
            }
            23 -> {
                val vm = receiver as DeckViewModel
                val deck = vm.selectedDeck.value
                val list = vm.deckList
                // A new collection is built from the old one and assigned, so the state holder
                // receives a fresh value; the selected deck is paired with an empty map.
                val updated = list.value + Pair(deck, emptyMap())
                list.value = updated
            }
            24 -> {
                val vm = receiver as DeckViewModel
                val decks = vm.upcomingTournaments.value
                val selected = DeckViewModel.selectedDecks(decks)
                // With no selected decks an ErrorState4 is shown. With some, the delegates and the
                // warning are set only when the upcoming window is selected, and any other window
                // does nothing.
                if (selected.isEmpty()) {
                    vm.dailyError.value = ErrorState4()
                } else if (vm.selectedTournamentWindow.value == TournamentWindow.UPCOMING) {
                    vm.scanDelegates.value = selected
                    vm.showSpamWarning.value = true
                }
            }
            25 -> {
                val vm = receiver as DeckViewModel
                // Dismissing the warning also drops the decks that opcode 24 staged.
                vm.showSpamWarning.value = false
                vm.scanDelegates.value = emptyList()
            }
            // Opcodes 26 and 27 both reset dailyError to DailyIdle.
            26 -> (receiver as DeckViewModel).dailyError.value = DailyIdle
            27 -> (receiver as DeckViewModel).dailyError.value = DailyIdle
            28 -> {
                val vm = receiver as PairingsViewModel
                // Opcode 28 flips canEditPayouts with the same non-atomic read and write as opcode
                // 14.
                val state = vm.canEditPayouts
                state.value = !state.value
            }
            else -> {
                val vm = receiver as PairingsViewModel
                val state = vm.loadingIntents
                state.value = !state.value
            }
        }
    }
}

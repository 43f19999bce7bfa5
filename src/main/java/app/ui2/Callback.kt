/*
 * A single-argument callback that dispatches on caseId: each case casts the receiver to one view
 * model or holder and casts p1 to that case's type, then writes state or starts work. Several ids
 * share an action, such as 3, 4, 11 and 13 all setting searchText. Cases that launch coroutines
 * use the view model's viewModelScope and return at once. The EventSource cases do nothing while
 * it is locked.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.animation.HorizonOffsets
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Forwards a single value to the view-model handler selected by [caseId].
 */
class Callback(
    private val caseId: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    /**
     * A receiver or argument of the wrong type for the given caseId fails with ClassCastException
     * at the cast.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val raw = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val vm = receiver as PairingsViewModel
                val s = vm.selection.value
                val count = PairingsViewModel.resolveCount(s?.tournament, vm.displayMode.value)
                // coerceIn keeps the page within 1..count, e.g. with count 5 it turns 0 into 1 and
                // 9 into 5; a count below 1 leaves an empty range and coerceIn throws.
                val clamped = raw.coerceIn(1, count)
                // Both the page write and selectPage are skipped when the clamped page is already
                // current.
                if (clamped != vm.currentPage.value) {
                    vm.currentPage.value = clamped
                    vm.selectPage(clamped)
                }
            }
            1 -> (receiver as TensorSniperViewModel).cancelOrder(p1 as String)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val respected = p1 as List<String>
                val vm = receiver as TensorSniperViewModel
                // Converting to a set drops duplicates and order, and the new set replaces the
                // respected filter instead of merging into it.
                val next = respected.toSet()
                vm.filters.respected.value = next
                Unit
            }
            3 -> (receiver as ListingViewModel).searchText.value = p1 as String
            4 -> (receiver as ListingViewModel).searchText.value = p1 as String
            5 -> (receiver as ListingViewModel).applyPrimaryText(p1 as String)
            6 -> (receiver as ListingViewModel).applySecondaryText(p1 as String)
            7 -> {
                // Same column flips the direction, another column starts descending.
                @Suppress("UNCHECKED_CAST")
                val column = p1 as PredictColumn
                val vm = receiver as ListingViewModel
                vm.sortState.update { s ->
                    if (s.column == column) {
                        PredictSortState(s.column, !s.ascending)
                    } else {
                        PredictSortState(column, ascending = false)
                    }
                }
                // After the sort state changes, visibleItems is set again to the current items
                // list.
                vm.visibleItems.value = vm.items.value
                Unit
            }
            8 -> (receiver as ListingViewModel).applyPrimaryText(p1 as String)
            9 -> (receiver as ListingViewModel).applySecondaryText(p1 as String)
            10 -> (receiver as ListingViewModel).setTimeSpan((p1 as Number).toInt())
            11 -> (receiver as ListingViewModel).searchText.value = p1 as String
            12 -> (receiver as ListingViewModel).setTimeSpan((p1 as Number).toInt())
            13 -> (receiver as ListingViewModel).searchText.value = p1 as String
            14 -> {
                val idx = (p1 as Number).toInt()
                val vm = receiver as ListingViewModel
                // Only day indexes 0 to 5 are handled; any other index does nothing.
                if (idx in 0..5) {
                    // Days beyond the plan's limit are ignored.
                    val span = HorizonOffsets.offsetHours(idx)
                    val maxDays = vm.plan.value.maxDays()
                    if (span <= maxDays) {
                        // This span shadows the offset above and holds the current time span in
                        // hours.
                        val span = vm.timeSpanHours.value
                        val days = idx + 1
                        // Day index idx is day idx + 1, so idx 2 targets 72 hours.
                        val targetHours = days * 24
                        val mut = vm.selectedDays.value.contains(idx)
                        val reach = vm.reachDays.value.contains(idx)
                        // True when the current span reaches past the start of this day, e.g. idx
                        // 2 needs at least 49 hours, so 72 qualifies and 48 does not.
                        val wasUnavailable = span >= idx * 24 + 1
                        // Branches are checked in order, so a day in the reach set is handled
                        // first even if it is also selected.
                        when {
                            reach -> {
                                // Moves the day from the reach set back into the selection; when it was
                                // the boundary day, the time span follows the remaining reach days.
                                val before = vm.reachDays.value
                                // Elvis binds tighter than ==, so an empty reach set compares idx
                                // with -1, which never matches.
                                val deselectedWasMin = idx == before.minOrNull() ?: -1
                                vm.selectedDays.update { it + idx }
                                vm.reachDays.update { before - idx }
                                if (deselectedWasMin) {
                                    // Example: reach {1, 3} and idx 1 leave {3}, giving (3 + 1) *
                                    // 24 = 96 hours; with nothing left the span becomes 0.
                                    vm.setTimeSpan((before - idx).minOrNull()?.let { (it + 1) * 24 } ?: 0)
                                }
                            }
                            // A selected day already covered by the span moves from the selection
                            // into the reach set without changing the span.
                            mut && wasUnavailable -> {
                                vm.selectedDays.update { it - idx }
                                vm.reachDays.update { it + idx }
                            }
                            else -> {
                                // Removing idx does nothing when it is not selected; the span is
                                // set to targetHours either way.
                                vm.selectedDays.update { it - idx }
                                vm.setTimeSpan(targetHours)
                            }
                        }
                    }
                }
                Unit
            }
            15 -> (receiver as BiddingViewModel2).let { vm ->
                val symbol = p1 as String
                // The refresh runs on viewModelScope, so it is cancelled with the view model and
                // invoke returns before it finishes.
                vm.viewModelScope.launch {
                    SymbolRefreshJob(vm, symbol).run()
                }
            }
            16 -> (receiver as BiddingViewModel2).let { vm ->
                val flag = p1 as Boolean
                vm.viewModelScope.launch {
                    SetStateFlagSuspend(vm, flag)()
                }
            }
            17 -> {
                val cc = p1 as EligibleTierInfo
                val vm = receiver as CartViewModel
                vm.state.update { it.copy(currency = cc) }
            }
            18 -> {
                // Tier 4 also resets the slot count; values outside 1..4 are ignored.
                val tier = p1 as Int?
                val vm = receiver as CartViewModel
                // return leaves invoke at once; null passes this check and is stored as
                // tierTarget.
                if (tier != null && tier !in 1..4) return
                vm.state.update { s ->
                    when {
                        tier == 4 -> s.copy(oracleMin = 0, tierTarget = tier)
                        else -> s.copy(tierTarget = tier)
                    }
                }
                Unit
            }
            19 -> (receiver as EventSource).let {
                val eventSourcePuls = p1 as Long?
                if (!it.isLocked) {
                    // The fee is stored before SchemeCallJob is launched, and refresh runs right
                    // away without waiting for that job.
                    it.priorityFee.value = eventSourcePuls
                    it.viewModelScope.launch {
                        SchemeCallJob(it, eventSourcePuls).invoke()
                    }
                    it.refresh()
                }
            }
            20 -> (receiver as EventSource).hourState.setHour((p1 as Number).toInt())
            21 -> (receiver as EventSource).let {
                val eventSourceEffectivePuls = p1 as String
                if (!it.isLocked) {
                    // Symbols are compared in upper case. SOL or USDC replaces the input when the
                    // input is one of those two, otherwise the output, and nothing happens if
                    // either side already holds it. Any other symbol goes to the input unless the
                    // input is SOL or USDC, in which case it goes to the output.
                    val sym = eventSourceEffectivePuls.uppercase()
                    when {
                        sym == "SOL" || sym == "USDC" -> {
                            if (it.outputSymbol.value != sym && it.inputSymbol.value != sym) {
                                if (it.inputSymbol.value == "SOL" || it.inputSymbol.value == "USDC") {
                                    it.inputSymbol.value = sym
                                } else {
                                    it.outputSymbol.value = sym
                                }
                                it.refresh()
                            }
                        }
                        it.inputSymbol.value != "SOL" && it.inputSymbol.value != "USDC" -> {
                            if (it.inputSymbol.value != sym) {
                                it.inputSymbol.value = sym
                                it.refresh()
                            }
                        }
                        else -> {
                            if (it.outputSymbol.value != sym) {
                                it.outputSymbol.value = sym
                                it.refresh()
                            }
                        }
                    }
                }
            }
            22 -> (receiver as EventSource).let {
                val eventSourceDefaultPuls = p1 as String
                if (!it.isLocked) {
                    // Commas become dots and every other non-digit is dropped, e.g. "1,5a" becomes
                    // "1.5"; a result with two or more dots, such as "1.2.3", is rejected and
                    // amountText stays as it was.
                    val clean = eventSourceDefaultPuls
                        .replace(',', '.').filter { c -> c.isDigit() || c == '.' }
                    if (clean.count { c -> c == '.' } <= 1) {
                        it.amountText.value = clean
                        it.refresh()
                    }
                }
            }
            23 -> (receiver as TensorSniperViewModel).let {
                val shortfall = p1 as MarginShortfall
                val totalLovelace = shortfall.totalLovelace
                val totalW = shortfall.totalW
                val resolvedAmount = shortfall.resolvedAmount
                val formatter = shortfall.formatter
                val used = shortfall.used
                val availableLovelace = shortfall.availableLovelace
                // The error dialog is set before BidSubmitter is launched with the shortfall's
                // fields and true; invoke does not wait for the submission.
                it.errorDialog.value = ErrorDialog(
                    formatter,
                )
                it.viewModelScope.launch {
                    BidSubmitter(
                        totalLovelace, totalW, resolvedAmount, used, availableLovelace,
                        true, it, formatter,
                    )()
                }
                Unit
            }
            24 -> (receiver as PredictHolder).hourState.setHour((p1 as Number).toInt())
            25 -> (receiver as PredictHolder).hourState.setHour((p1 as Number).toInt())
            else -> (receiver as UserViewModel).let {
                val userViewModel = p1 as String
                // While isSaving is true the new username is dropped, not queued.
                if (!it.isSaving.value) {
                    it.viewModelScope.launch {
                        SaveUsernameCoroutine(it, userViewModel).run()
                    }
                }
            }
        }
    }
}

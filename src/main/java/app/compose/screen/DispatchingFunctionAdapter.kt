/*
 * Runs one of many small handlers, chosen by caseIndex, against the bound receiver, which each
 * branch casts to the type it expects. Case 0 turns a key event into either inserted text, with
 * dead-key accents combined, or a mapped editing command run on a TextEditSession whose result is
 * reported through onValueChange. Cases 1 to 6 update WalletViewModel state through
 * compare-and-set retry loops. The remaining cases write overlay, settings, history, tournament
 * and pairings view-model state, and some of them launch coroutines in viewModelScope. A receiver
 * or argument whose type does not match the case index fails with a ClassCastException at the
 * first cast.
 */
package app.compose.screen

import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import tournament.TournamentWindow2 as State
import app.layout.MovableEntry
import app.selection.SelectionEquality
import app.sync.TextEditSession
import app.textinput.TextInputEvent
import app.ui2.DeckKey
import app.ui2.DefaultInstance
import app.ui2.PairingsTab as Event
import app.ui2.HistoryViewModel
import app.ui2.NavigationTarget
import app.ui2.OverlayViewModel
import app.ui2.CurrentOrUpcoming as PairingsTab
import app.ui2.PairingsViewModel
import app.ui2.PersistOrderRoutine
import app.ui2.PicksUpdater
import app.ui2.PowerFilter
import app.ui2.SettingsViewModel
import app.ui2.SortColumn
import app.ui2.SortState
import app.ui2.TournamentViewModel
import app.ui2.WalletConnector
import app.ui3.EditResults
import app.ui4.KeyActionTypes
import app.ui4.KeyEventUtils
import app.ui4.KeyEventWrapper
import app.wallet.LoadTransactions
import app.wallet.WalletViewModel
import wallet.auth.WalletType
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * caseIndex fixes which branch invoke runs for the whole life of the instance; receiver is the
 * bound object inherited from FunctionReferenceImpl.
 */
public final class DispatchingFunctionAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val caseIndex: Int) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any, Any?> {
    /**
     * Case 0 returns a Boolean telling whether the key was consumed; every other branch returns
     * Unit.
     */
    override fun invoke(p1: Any): Any? {
        when (caseIndex) {
            0 -> {
                // Handles one key event for a text field, trying text input first and editing
                // commands second.
                val event = p1 as KeyEventWrapper
                
                val adapter = receiver as KeyboardInputHandler
                val nativeEvent = event.event
                var textEvent: TextInputEvent? = null
                
                // Only key-down events (action 0) that carry a printable character are treated as
                // text; keys with no character report 0, which is an ISO control code, so they
                // fall through to command mapping.
                if (nativeEvent.action == 0 && !Character.isISOControl(nativeEvent.unicodeChar)) {
                    val state = adapter.deadKeyState
                    val currentUnicode = nativeEvent.unicodeChar
                    val codePoint: Int?
                    
                    // The top bit marks a dead key; it is held until the next key combines with it
                    if (currentUnicode and 0x80000000.toInt() != 0) {
                        // Masking off the flag keeps only the accent character; a dead key by
                        // itself produces no text, so codePoint stays null.
                        state.pendingChar = currentUnicode and 0x7FFFFFFF
                        codePoint = null
                    } else {
                        val pending = state.pendingChar
                        if (pending != null) {
                            state.pendingChar = null
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character; the plain character is then inserted and the accent is
                            // dropped.
                            val combined = KeyCharacterMap.getDeadChar(pending, currentUnicode)
                            codePoint = if (combined != 0) combined else currentUnicode
                        } else {
                            codePoint = currentUnicode
                        }
                    }
                    
                    if (codePoint != null) {
                        textEvent = TextInputEvent(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    }
                }
                
                val inputState = adapter.inputState
                val isEnabled = adapter.enabled
                
                // Printable input is consumed only while input is enabled; when disabled the key
                // is reported as unhandled and the pending dead key has already been cleared.
                if (textEvent != null) {
                    val canConsume = isEnabled
                    if (canConsume) {
                        adapter.dispatch(EditResults.asResult(textEvent))
                        // Clears the pending input state only after the text has been dispatched.
                        inputState.pending = null
                    }
                    return canConsume
                }
                
                val keyActionType = KeyEventUtils.getKeyActionType(nativeEvent)
                // Only key events whose action type matches flag 2 are mapped to commands; all
                // others report unhandled.
                if (KeyActionTypes.matchesFlag(keyActionType, 2)) {
                    val keyEvent = adapter.keyMapper.mapKey(nativeEvent)
                    // A mapped value of 0 means the key has no command.
                    if (keyEvent == 0) {
                        return false
                    }
                    
                    // Commands that change the text only run while input is enabled
                    val isMetaEvent = when (keyEvent) {
                        in 18..25, in 44..48 -> true
                        in 1..17, in 26..43 -> false
                        else -> throw NullPointerException()
                    }
                    
                    if (!isMetaEvent || isEnabled) {
                        // Starts as handled; the handler may clear it, and its final value is what
                        // this branch returns.
                        val handledRef = Ref.BooleanRef().apply { element = true }
                        val handler = KeyEventHandler(keyEvent, adapter, handledRef)
                        val session = adapter.editorProvider.session()
                        val currentValue = adapter.textValue
                        val options = adapter.options
                        // The session starts from the current value, so the handler edits a
                        // working copy rather than the field's value directly.
                        val sessionValue = TextEditSession(currentValue, options, session, inputState)
                        
                        handler.invoke(sessionValue)
                        
                        // onValueChange fires only when the selection or the text actually
                        // changed, and copies the other fields from the current value.
                        if (!SelectionEquality.areEqual(sessionValue.selection, currentValue.selection) || sessionValue.text != currentValue.text) {
                            adapter.onValueChange.invoke(currentValue.copy(sessionValue.text, sessionValue.selection))
                        }
                        
                        // Set after every command that runs, even when nothing changed; skipped
                        // when there is no undo manager.
                        adapter.undoManager?.forceNextSnapshot = true
                        
                        return handledRef.element
                    }
                    return false
                }
                return false
            }
            1 -> {
                // Toggles which wallet's transactions are expanded.
                val address = p1 as String
                
                val vm = receiver as WalletViewModel
                val current = vm.state.value
                
                // Tapping the wallet that is already expanded collapses it and clears its
                // transactions and error.
                if (current.expandedWallet == address) {
                    while (true) {
                        val curr = vm.state.value
                        val updated = curr.copy(expandedWallet = null, transactions = emptyList(), transactionsError = null)
                        // compareAndSet fails if another writer changed state since it was read,
                        // so the loop re-reads and retries until its update applies.
                        if (vm.state.compareAndSet(curr, updated)) {
                            return Unit
                        }
                    }
                }
                
                while (true) {
                    val curr = vm.state.value
                    val updated = curr.copy(expandedWallet = address, transactions = emptyList(), transactionsLoading = true, transactionsError = null)
                    if (vm.state.compareAndSet(curr, updated)) {
                        // Loading is launched only after the expanded state is committed, so it
                        // starts once even when the loop retried.
                        vm.viewModelScope.launch(block = LoadTransactions(vm, address, null))
                        return Unit
                    }
                }
            }
            2 -> {
                // Cases 2 and 3 store their label as given, with no trimming.
                val opLabel = p1 as String
                
                val vm = receiver as WalletViewModel
                while (true) {
                    val curr = vm.state.value
                    val updated = curr.copy(op = opLabel)
                    if (vm.state.compareAndSet(curr, updated)) {
                        return Unit
                    }
                }
            }
            3 -> {
                val categoryLabel = p1 as String
                
                val vm = receiver as WalletViewModel
                while (true) {
                    val curr = vm.state.value
                    val updated = curr.copy(category = categoryLabel)
                    if (vm.state.compareAndSet(curr, updated)) {
                        return Unit
                    }
                }
            }
            4 -> {
                val walletLabel = p1 as String
                
                val vm = receiver as WalletViewModel
                while (true) {
                    val curr = vm.state.value
                    // Normalised on every retry; Locale.ROOT keeps lowercasing independent of the
                    // device language, so "  Abc " becomes "abc".
                    val processed = walletLabel.trim().lowercase(Locale.ROOT)
                    val updated = curr.copy(wallet = processed)
                    if (vm.state.compareAndSet(curr, updated)) {
                        return Unit
                    }
                }
            }
            5 -> {
                val numberLabel = p1 as String
                
                val vm = receiver as WalletViewModel
                while (true) {
                    val curr = vm.state.value
                    // Cases 5 and 6 trim surrounding spaces but keep the case.
                    val updated = curr.copy(number = numberLabel.trim())
                    if (vm.state.compareAndSet(curr, updated)) {
                        return Unit
                    }
                }
            }
            6 -> {
                val tierLabel = p1 as String
                
                val vm = receiver as WalletViewModel
                while (true) {
                    val curr = vm.state.value
                    val updated = curr.copy(tier = tierLabel.trim())
                    if (vm.state.compareAndSet(curr, updated)) {
                        return Unit
                    }
                }
            }
            7 -> {
                val visible = (p1 as java.lang.Boolean).booleanValue()
                
                val prefs = (receiver as OverlayViewModel).overlayPrefs
                // The in-memory state changes at once, and the same value is then written to
                // shared preferences; apply() writes in the background.
                prefs.overlaysVisibleState.value = visible
                prefs.prefs.edit().putBoolean("entry_count_overlays_visible", visible).apply()
                return Unit
            }
            8 -> {
                val type = p1 as WalletType
                
                val vm = receiver as SettingsViewModel
                // The status label is reset before the connection coroutine starts, so it never
                // shows the previous attempt's value while connecting.
                vm.statusLabel.value = DefaultInstance.INSTANCE
                vm.viewModelScope.launch(block = WalletConnector(vm, type, null))
                return Unit
            }
            9 -> {
                // Moves MovableEntry within the unified order by delta positions.
                val delta = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as SettingsViewModel
                val selectionFlow = vm.mutableUiState
                val current = selectionFlow.value
                val order = current.unifiedOrder.toMutableList()
                val index = order.indexOf(MovableEntry)
                if (index >= 0) {
                    // Clamped to the list bounds: with five entries and the entry at index 1, a
                    // delta of -3 gives 0 and a delta of 10 gives 4.
                    val target = (index + delta).coerceIn(0, order.size - 1)
                    if (target != index) {
                        // Removing first and then inserting at target gives the final position
                        // target; for [A, M, B, C] with delta 1, M is removed to give [A, B, C]
                        // and inserted at 2 to give [A, B, M, C].
                        order.add(target, order.removeAt(index))
                        val newSelection = current.copy(unifiedOrder = order)
                        selectionFlow.value = newSelection
                        // The new order is shown at once and persisted in the background; a
                        // missing entry or zero net movement changes nothing.
                        vm.viewModelScope.launch(block = PersistOrderRoutine(vm, newSelection, null))
                    }
                }
                return Unit
            }
            10 -> {
                // Turning unified ordering off always goes straight to setBusy(false).
                val unified = (p1 as java.lang.Boolean).booleanValue()
                
                val vm = receiver as SettingsViewModel
                if (unified) {
                    val selectionFlow = vm.mutableUiState
                    val current = selectionFlow.value
                    if (!current.isUnified && !current.perScreen.isEmpty()) {
                        // A screen with its own order needs confirmation before unifying
                        val entries = current.perScreen.entries.iterator()
                        while (entries.hasNext()) {
                            val entry = entries.next()
                            // The first per-screen order that differs from the unified one raises
                            // the confirmation and returns without calling setBusy.
                            if (entry.value != current.unifiedOrder) {
                                vm.unifyConfirm.value = true
                                return Unit
                            }
                        }
                    }
                }
                vm.setBusy(unified)
                return Unit
            }
            11 -> {
                // Cases 11, 16, 18 and 22 only store the search text; any filtering happens in
                // whatever reads the state.
                val query = p1 as String
                
                val vm = receiver as HistoryViewModel
                vm.searchQueryState.value = query
                return Unit
            }
            12 -> {
                val variant = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as HistoryViewModel
                vm.controlsRepository.select(variant)
                return Unit
            }
            13 -> {
                val column = p1 as SortColumn
                
                val vm = receiver as HistoryViewModel
                while (true) {
                    val curr = vm.historyState.value
                    val newSort = SortState(
                        column,
                        if (curr.column == column) !curr.ascending else false
                    )
                    if (vm.historyState.compareAndSet(curr, newSort)) {
                        // After the sort commits, the view flow is reassigned from the source flow
                        // so the history display picks up the change.
                        vm.historyViewFlow.value = vm.historyFlow.value
                        return Unit
                    }
                }
            }
            14 -> {
                // Cases 14, 15 and 17 run the same variant selection on the tournament controls.
                val variant = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as TournamentViewModel
                vm.controlsRepository.select(variant)
                return Unit
            }
            15 -> {
                val variant = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as TournamentViewModel
                vm.controlsRepository.select(variant)
                return Unit
            }
            16 -> {
                val query = p1 as String
                
                val vm = receiver as TournamentViewModel
                vm.searchText.value = query
                return Unit
            }
            17 -> {
                val variant = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as TournamentViewModel
                vm.controlsRepository.select(variant)
                return Unit
            }
            18 -> {
                val query = p1 as String
                
                val vm = receiver as TournamentViewModel
                vm.searchText.value = query
                return Unit
            }
            19 -> {
                // Switches the tournament screen and brings the tab, ownership filter and picks in
                // line with it.
                val target = p1 as NavigationTarget
                
                val vm = receiver as TournamentViewModel
                vm.screenState.value = target
                val owned = vm.ownedState
                // Combined data is refreshed for the current ownership value before any other
                // step.
                vm.refreshCombined(owned.value)
                
                // Every target except DECKS also refreshes the tournament repository.
                if (target != NavigationTarget.DECKS) {
                    vm.tournamentRepository.refresh()
                }
                
                val tab = vm.tabState
                if (target == NavigationTarget.ENTERING || target == NavigationTarget.DECKS) {
                    tab.value = State.UPCOMING
                }
                
                // DECKS forces the OWNED filter and refreshes combined data a second time, but
                // only if the filter actually changed.
                if (target == NavigationTarget.DECKS && owned.value != DeckKey.OWNED) {
                    owned.value = DeckKey.OWNED
                    vm.refreshCombined(owned.value)
                }
                
                if (target == NavigationTarget.ENTERING) {
                    vm.updateCombinations()
                    if (tab.value == State.UPCOMING) {
                        val slots = vm.slotsState
                        // Picks are only loaded while every slot is still empty
                        if (slots.value.all { it == null }) {
                            vm.viewModelScope.launch(block = PicksUpdater(vm, slots, null))
                        }
                    }
                }
                return Unit
            }
            20 -> {
                // Clears one slot among 60 slots, read as 20 triples of three.
                val index = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as TournamentViewModel
                // Indexes outside 0 to 59 and slots that are already empty leave the list
                // unchanged.
                if (index in 0..59) {
                    val slots = vm.slotsState
                    val list = slots.value
                    if (list[index] != null) {
                        val newList = list.toMutableList()
                        newList[index] = null
                        // Rounds down to the first slot of the triple: index 7 gives start 6,
                        // covering slots 6 to 8.
                        val start = (index / 3) * 3
                        // A triple left without entries moves to the end as three empty slots
                        val shouldReshuffle = (0 until 3).all { newList[it + start] == null }
                        if (shouldReshuffle) {
                            // Later triples move up three positions, so for index 7 the triple
                            // that was at 9 to 11 now sits at 6 to 8.
                            repeat(3) { newList.removeAt(start) }
                            repeat(3) { newList.add(null) }
                        }
                        slots.value = newList
                    }
                }
                return Unit
            }
            21 -> {
                val filter = p1 as PowerFilter
                
                val vm = receiver as TournamentViewModel
                vm.powerState.value = filter
                return Unit
            }
            22 -> {
                val query = p1 as String
                
                val vm = receiver as TournamentViewModel
                vm.searchText.value = query
                return Unit
            }
            23 -> {
                val state = p1 as State
                val vm = receiver as TournamentViewModel
                // ARCHIVED is never stored as the mode; any other value replaces it.
                if (state != State.ARCHIVED) {
                    vm.modeState.value = state
                }
                return Unit
            }
            24 -> {
                val key = p1 as DeckKey
                
                val vm = receiver as TournamentViewModel
                vm.ownedState.value = key
                // The counter is bumped on every selection, even when the same key is picked
                // again, so observers of it always see a change.
                vm.countState.value = (vm.countState.value as Number).toInt() + 1
                return Unit
            }
            25 -> {
                // Adds a slot id to the first suitable triple; nothing is added while the CURRENT
                // tab is shown.
                val slotId = p1 as String
                
                val vm = receiver as TournamentViewModel
                val tab = vm.tabState
                if (tab.value != State.CURRENT) {
                    val slots = vm.slotsState
                    val list = slots.value
                    val groups = vm.groupSlotsIntoTriples(tab.value)
                    // Known complete triples come from the tab's grouping plus every triple
                    // already full in the list; keys are built with buildSlotKey for comparison.
                    val completeSlots = groups.toMutableSet()
                    
                    var i = 0
                    // Scans the 20 triples, reading three entries each, so the list must hold at
                    // least 60 entries.
                    while (i < 20) {
                        val offset = i * 3
                        val a = list[offset]
                        val b = list[offset + 1]
                        val c = list[offset + 2]
                        if (a != null && b != null && c != null) {
                            completeSlots.add(TournamentViewModel.buildSlotKey(listOf(a, b, c)))
                        }
                        i++
                    }
                    
                    // Put the id into the first free slot of a triple that doesn't hold it yet,
                    // unless that would repeat an already complete triple
                    var idx = 0
                    while (idx < 20) {
                        val offset = idx * 3
                        val a = list[offset]
                        val b = list[offset + 1]
                        val c = list[offset + 2]
                        // A triple that already contains the id is skipped, so the id is not
                        // placed twice in the same triple.
                        if (a != slotId && b != slotId && c != slotId) {
                            // The leftmost empty position is filled; a full triple gets -1 and is
                            // passed over.
                            val emptyIndex = when {
                                a == null -> 0
                                b == null -> 1
                                c == null -> 2
                                else -> -1
                            }
                            if (emptyIndex >= 0) {
                                val existing = arrayOf(a, b, c).filterNotNull()
                                // Only a triple with exactly two ids can be completed; for
                                // example, if [x, null, y] plus the id forms a known key, the loop
                                // moves on to the next triple.
                                if (existing.size != 2 || !completeSlots.contains(TournamentViewModel.buildSlotKey(existing + slotId))) {
                                    val newList = list.toMutableList()
                                    newList[offset + emptyIndex] = slotId
                                    slots.value = newList
                                    // At most one slot is filled per call; if no triple qualifies,
                                    // the list is left as it was.
                                    break
                                }
                            }
                        }
                        idx++
                    }
                }
                return Unit
            }
            26 -> {
                val mode = p1 as Event
                val vm = receiver as PairingsViewModel
                vm.isRefreshing = true
                vm.pairingsModeFlow.value = mode
                val pairing = vm.selectedPairingFlow.value
                // The page count is resolved from the selected pairing's count and the new mode;
                // the count is null when no pairing is selected.
                val newPageCount = PairingsViewModel.resolveCount(pairing?.count, mode)
                val pageState = vm.pageState
                // A page beyond the new count is clamped to it: current page 5 with a count of 3
                // becomes 3.
                if ((pageState.value as Number).toInt() > newPageCount) {
                    pageState.value = newPageCount
                    vm.selectPage(newPageCount)
                }
                vm.setBusy(false)
                return Unit
            }
            27 -> {
                val tab = p1 as PairingsTab
                
                val vm = receiver as PairingsViewModel
                val tabState = vm.tabState
                // Choosing the tab already shown does nothing; a new tab restarts at page 1 and
                // refreshes while busy.
                if (tabState.value != tab) {
                    tabState.value = tab
                    vm.pageState.value = 1
                    vm.setBusy(true)
                    vm.refreshTab()
                }
                return Unit
            }
            28 -> {
                val rawPage = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as PairingsViewModel
                val pageCount = vm.pageCount
                // Clamped to 0 through pageCount: with four pages, 7 becomes 4 and -2 becomes 0;
                // coerceIn throws if pageCount is negative.
                val page = rawPage.coerceIn(0, (pageCount.value as Number).toInt())
                vm.selectedPage.value = page
                return Unit
            }
            else -> {
                // Reached for any case index not listed above.
                val index = (p1 as java.lang.Number).intValue()
                
                val vm = receiver as PairingsViewModel
                val page = if (index < 0) 0 else index
                val selectedPage = vm.selectedPage
                // Only lowers the selected page, never raises it: selected 6 with index 3 becomes
                // 3, while index 8 leaves it at 6.
                if ((selectedPage.value as Number).toInt() > page) {
                    selectedPage.value = page
                }
                return Unit
            }
        }
    }
}

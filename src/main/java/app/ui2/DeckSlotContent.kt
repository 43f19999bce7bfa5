/*
 * Renders the body of one draggable deck slot as a function object that the layout calls with a
 * column scope, the slot, the Composer and change bits. The content depends on the slot's type and
 * on the current sub-tab. SectionSlot sections show an hour picker or the tournament section, and
 * ContentSlot shows the overview panel, the grouped deck list or the slot panel. All inputs are
 * MutableState fields that are read during composition, so a change to any of them recomposes the
 * slot, and user actions are forwarded to viewModel methods. Each branch opens and closes its own
 * keyed replaceable group, so every start call must stay paired with its end call.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.common.CapturedAction
import app.common.ComposeOutlines
import app.ui2.NavigationTarget
import app.deckstate.SlotState
import app.draggable.ContentSlot
import app.draggable.HeaderedLayout
import app.draggable.LayoutSlot
import app.draggable.LocalHeaderEnabled
import app.draggable.LocalHeaderHeight
import app.draggable.SectionSlot
import app.hourpicker.HourPicker
import app.overview.DeckOverviewPanel
import app.overview.DeckSlotPanel
import app.picker.PickerOptions
import app.picker.PickerType
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTypography
import app.schemes.WinnersLock
import tournament.TournamentWindow
import app.schemes.tournament.TournamentWindowKind
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * Slot content for the deck screen: renders the contents of a single
 * draggable deck slot depending on the slot kind.
 */
class DeckSlotContent(
    private val viewModel: GmsStrategyViewModel,
    private val pendingSlots: List<EnteringCard?>,
    private val canEnter: Boolean,
    private val slotState: SlotState,
    private val columnCount: Int,
    private val rowCount: Int,
    private val cardCount: Int,
    private val onSlotChange: (Any?, Any?) -> Unit,
    private val isBusy: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val tabState: MutableState<DeckSubTab>,
    private val entryFilter: MutableState<TournamentWindow>,
    private val statusFilter: MutableState<TournamentWindowKind>,
    private val sortMode: MutableState<EnteringSortMode>,
    private val statusTab: MutableState<TournamentWindowKind>,
    private val activeTournament: MutableState<InTournamentState>,
    private val searchQuery: MutableState<String>,
    private val viewMode: MutableState<DeckMode>,
    private val flagList: MutableState<List<Any?>>,
    private val flagSnapshot: MutableState<NavigationTarget>,
    private val hourValue: MutableState<Int>,
    private val slotList: MutableState<List<Any?>>,
    private val entries: MutableState<List<DeckGroup>>,
    private val lockState: MutableState<AttackState>,
    private val lockedSlot: MutableState<WinnersLock>,
    private val entryCounts: MutableState<Map<String, Int>>,
    private val winCounts: MutableState<Map<String, Int>>,
    private val modifier: LazyListState,
    private val onRetry: MutableState<(() -> Unit)?>
) : (ColumnScope, LayoutSlot, Composer, Int) -> Unit {

    // Decides from the change bits whether the whole body can be skipped. If it cannot, it picks
    // one of three paths from the runtime type of slot: SectionSlot, the ContentSlot object, or
    // anything else. Each path emits its content inside replaceable groups with distinct keys, so
    // switching paths replaces the earlier content instead of reusing its slots.
    override fun invoke(scope: ColumnScope, slot: LayoutSlot, composer: Composer, changed: Int) {
        // Starts from the caller's bits, which may be widened below with this call's own equality
        // check on slot.
        var dirty = changed
        // The bits under 0x70 describe slot; all zero means the caller gave no change information.
        // For example, with changed = 0 and slot equal to the value recorded last time, dirty
        // becomes 16; with a different slot it becomes 32.
        if ((changed and 0x70) == 0) {
            dirty = changed or if (composer.changed(slot)) 32 else 16
        }

        // The skip needs dirty masked with 0x2d1 to equal exactly 144, that is bits 16 and 128 set
        // and bits 1, 64 and 512 clear. For example, changed = 128 with an unchanged slot gives
        // dirty = 144 and skips while the composer is skipping. A changed slot gives 160, which
        // masks to 128, so the body runs.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Sentinel returned by rememberedValue when nothing has been stored yet at that
            // position; each cache below compares against it by identity.
            val empty = Composer.Empty
            when {
                // Section slots branch on the ordinal of their section: 0 shows a picker chosen by
                // sub-tab, 1 shows the tournament section, and any other ordinal emits an empty
                // group.
                slot is SectionSlot -> {
                    // composer is already typed as Composer, so this cast always succeeds.
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(-1699875016)
                    // The outer group opened above is closed once, after this when, whichever arm
                    // runs.
                    when (slot.section.ordinal) {
                        0 -> {
                            composerImpl.startReplaceableGroup(-1699870593)
                            // Sub-tab ordinals 0, 1 and 2 each build an HourPicker. They differ in
                            // the query they pass and in the integer given to SlotStateAction: 1,
                            // 0 and 2 respectively.
                            when (tabState.value.ordinal) {
                                0 -> {
                                    composerImpl.startReplaceableGroup(-1699868679)
                                    // Reading hourValue and searchQuery here ties this picker to
                                    // those states, so a new hour or query recomposes it.
                                    val hour = hourValue.value
                                    val onHourChange = viewModel::setHour
                                    val query = searchQuery.value
                                    val onQueryChange = viewModel::setSearchQuery
                                    val pickerType = PickerType.TYPE_C
                                    // Read fresh on each composition, not cached, so the picker
                                    // always receives the builder's current count.
                                    val slotCount = viewModel.deckBuilder.slotCount()
                                    composerImpl.startReplaceableGroup(-1699868257)
                                    // The pick callback is cached at this position and rebuilt
                                    // only when slotState differs from the last composition or
                                    // nothing is cached yet. Otherwise the same instance is
                                    // passed, which lets HourPicker see an unchanged argument.
                                    val stateChanged = composerImpl.changed(slotState)
                                    var onPick = composerImpl.rememberedValue()
                                    if (stateChanged || onPick === empty) {
                                        onPick = SlotStateAction(slotState, 1)
                                        composerImpl.updateRememberedValue(onPick)
                                    }
                                    // The unchecked cast holds because only SlotStateAction
                                    // instances are ever stored at this remembered position.
                                    val pickCallback = onPick as (Int) -> Unit
                                    composerImpl.endReplaceableGroup()
                                    // The remembered callback and the slot count go inside
                                    // PickerOptions; the other option fields are passed as null.
                                    HourPicker(
                                        hour, onHourChange, query, onQueryChange, pickerType,
                                        PickerOptions(pickCallback, slotCount, null, null, null, null, 32716),
                                        null, composerImpl, 286720
                                    )
                                    composerImpl.endReplaceableGroup()
                                }
                                // Unlike ordinals 0 and 2, this picker gets an empty query and
                                // DeckScreenLambdas.noOpQueryChange instead of
                                // viewModel::setSearchQuery, and it does not read searchQuery.
                                1 -> {
                                    composerImpl.startReplaceableGroup(-1699870023)
                                    val hour = hourValue.value
                                    val onHourChange = viewModel::setHour
                                    val onQueryChange = DeckScreenLambdas.noOpQueryChange
                                    val pickerType = PickerType.TYPE_C
                                    val slotCount = viewModel.deckBuilder.slotCount()
                                    composerImpl.startReplaceableGroup(-1699869633)
                                    // Same cache as in ordinal 0, at its own group key, so the
                                    // three sub-tabs never share one remembered callback.
                                    val stateChanged = composerImpl.changed(slotState)
                                    var onPick = composerImpl.rememberedValue()
                                    if (stateChanged || onPick === empty) {
                                        onPick = SlotStateAction(slotState, 0)
                                        composerImpl.updateRememberedValue(onPick)
                                    }
                                    val pickCallback = onPick as (Int) -> Unit
                                    composerImpl.endReplaceableGroup()
                                    // The literal "" replaces searchQuery.value, so typing
                                    // elsewhere does not recompose or change this picker.
                                    HourPicker(
                                        hour, onHourChange, "", onQueryChange, pickerType,
                                        PickerOptions(pickCallback, slotCount, null, null, null, null, 32716),
                                        null, composerImpl, 290176
                                    )
                                    composerImpl.endReplaceableGroup()
                                }
                                // Matches ordinal 0 apart from the group keys and passing 2 to
                                // SlotStateAction.
                                2 -> {
                                    composerImpl.startReplaceableGroup(-1699867552)
                                    val hour = hourValue.value
                                    val onHourChange = viewModel::setHour
                                    val query = searchQuery.value
                                    val onQueryChange = viewModel::setSearchQuery
                                    val pickerType = PickerType.TYPE_C
                                    val slotCount = viewModel.deckBuilder.slotCount()
                                    composerImpl.startReplaceableGroup(-1699867130)
                                    val stateChanged = composerImpl.changed(slotState)
                                    var onPick = composerImpl.rememberedValue()
                                    if (stateChanged || onPick === empty) {
                                        onPick = SlotStateAction(slotState, 2)
                                        composerImpl.updateRememberedValue(onPick)
                                    }
                                    val pickCallback = onPick as (Int) -> Unit
                                    composerImpl.endReplaceableGroup()
                                    HourPicker(
                                        hour, onHourChange, query, onQueryChange, pickerType,
                                        PickerOptions(pickCallback, slotCount, null, null, null, null, 32716),
                                        null, composerImpl, 286720
                                    )
                                    composerImpl.endReplaceableGroup()
                                }
                                else -> {
                                    // Unknown sub-tab ordinals still open and close a group so
                                    // that the group structure stays balanced.
                                    composerImpl.startReplaceableGroup(-1699866456)
                                    composerImpl.endReplaceableGroup()
                                }
                            }
                            // Closes the group opened for section ordinal 0 after whichever
                            // sub-tab arm ran.
                            composerImpl.endReplaceableGroup()
                        }
                        1 -> {
                            // Gathers the current value of every state the tournament section
                            // needs and passes them with viewModel method references as callbacks.
                            composerImpl.startReplaceableGroup(-1699874960)
                            val busy = isBusy.value
                            // Only the presence of an error is passed on; the message text itself
                            // is not read here.
                            val hasError = errorMessage.value != null
                            val onRetryLoad = viewModel::retryTournamentLoad
                            val subTab = tabState.value
                            val onSubTabChange = viewModel::setSubTab
                            val onClearPendingSlot = viewModel::clearPendingSlot
                            val window = entryFilter.value
                            val windowKind = statusFilter.value
                            val sort = sortMode.value
                            val onSortModeChange = viewModel::setEnteringSortMode
                            // True only on the UPCOMING status tab with at least one non-null
                            // pending slot. For example, pendingSlots [null, card] on UPCOMING
                            // gives true, while an all-null list or any other tab gives false.
                            val hasPendingEntry = statusTab.value == TournamentWindowKind.UPCOMING &&
                                pendingSlots.any { it != null }
                            // The activeTournament value is discarded and the result depends only
                            // on the tab and canEnter. The read happens only on the UPCOMING path,
                            // so other tabs do not recompose on tournament changes.
                            val canEnterNow = if (statusTab.value == TournamentWindowKind.UPCOMING && canEnter) {
                                // Read so that this slot follows changes of the tournament state.
                                activeTournament.value
                                true
                            } else {
                                false
                            }
                            val onBeginEnter = viewModel::beginEnterFlow
                            val query = searchQuery.value
                            val onQueryChange = viewModel::setSearchQuery
                            val onKindChange = viewModel::setInTournamentKind
                            val mode = viewMode.value
                            val onModeChange = viewModel::setMode
                            // isEditing and editingSlot come straight from slotState; they are
                            // plain reads, not MutableState reads.
                            val editing = slotState.isEditing
                            val flags = flagList.value
                            val onJumpToFlag = viewModel::jumpToFlag
                            val target = flagSnapshot.value
                            val hour = hourValue.value
                            val slotItems = slotList.value
                            // Both actions are built anew on each composition, unlike the
                            // remembered pick callbacks above.
                            val subTabAction = CapturedAction(17, viewModel, tabState)
                            val viewModelAction = ViewModelAction(viewModel, 1)
                            // Passes the pending-slot list itself along with the grid dimensions
                            // and card count given to the constructor.
                            TournamentSection(
                                subTab, onSubTabChange, busy, hasError, onRetryLoad, pendingSlots,
                                onClearPendingSlot, columnCount, rowCount, window, windowKind, sort,
                                onSortModeChange, hasPendingEntry, canEnterNow, cardCount, subTabAction,
                                onBeginEnter, query, onQueryChange, onKindChange, mode, onModeChange,
                                editing, slotState.editingSlot, flags, onJumpToFlag, viewModelAction,
                                target, hour, slotItems, composerImpl, 262144, 0, 262144, 8
                            )
                            composerImpl.endReplaceableGroup()
                        }
                        else -> {
                            // Section ordinals other than 0 and 1 render nothing but keep the
                            // group pairing balanced.
                            composerImpl.startReplaceableGroup(-1699866442)
                            composerImpl.endReplaceableGroup()
                        }
                    }
                    // Closes the SectionSlot group that was opened before the ordinal switch.
                    composerImpl.endReplaceableGroup()
                }
                // Compared by equality against the ContentSlot object, not by type as SectionSlot
                // is.
                slot == ContentSlot -> {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(-1699866406)
                    // Sub-tab ordinal 0 shows DeckOverviewPanel, 1 shows the grouped list or its
                    // empty state, 2 shows DeckSlotPanel, and any other value renders nothing.
                    when (tabState.value.ordinal) {
                        0 -> {
                            composerImpl.startReplaceableGroup(-1699847494)
                            DeckOverviewPanel(viewModel, composerImpl, 8)
                            composerImpl.endReplaceableGroup()
                        }
                        1 -> {
                            composerImpl.startReplaceableGroup(-1699866354)
                            // With no groups, a single centered message or the locked notice is
                            // shown in place of the list.
                            if (entries.value.isEmpty()) {
                                composerImpl.startReplaceableGroup(-1699866308)
                                val modifierCompanion = Modifier
                                // The same FillElement value is used as the modifier for both the
                                // empty-state node and the list node below.
                                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                                val center = Alignment.Center
                                composerImpl.startReplaceableGroup(733328855)
                                // The measure policy is built from Alignment.Center; it is written
                                // into the node below.
                                val measurePolicy = w.q_2.c(center, false, composerImpl)
                                composerImpl.startReplaceableGroup(-1323940314)
                                // The key hash and composition locals are captured before the node
                                // starts, so that they describe this position when written to it.
                                val keyHash = composerImpl.compoundKeyHash
                                val locals = composerImpl.currentCompositionLocalMap
                                val nodeFactory = r0.i.b
                                val materialized = p0.W_2.i(fillMaxSize)
                                // A new layout node is created only while inserting; on
                                // recomposition the existing node is reused through useNode.
                                composerImpl.startReusableNode()
                                // Calling createNode outside insertion, or skipping useNode on
                                // recomposition, would leave the node tree out of step with the
                                // composition.
                                if (composerImpl.inserting) {
                                    composerImpl.createNode(nodeFactory)
                                } else {
                                    composerImpl.useNode()
                                }
                                // The measure policy is applied first, then the local map, on both
                                // the insert and the reuse path.
                                K.q_2.M(composerImpl, r0.i.e, measurePolicy)
                                K.q_2.M(composerImpl, r0.i.d, locals)
                                val setKeyHash = r0.i.f
                                // The key hash is written when inserting, or when the value stored
                                // at this position no longer equals the current compoundKeyHash.
                                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                                }
                                // Applies the materialized modifier through a SkippableUpdater
                                // before the child content starts.
                                org.bouncycastle.jcajce.provider.symmetric.a_2.r(
                                    0, materialized, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585
                                )
                                // The winners mode combined with a LOCKED state shows
                                // LockedWinnersNotice instead of any text.
                                val mode = viewMode.value
                                val winners = DeckMode.WINNERS
                                // Example: mode WINNERS with lockState LOCKED gives the notice;
                                // WINNERS with any other state, or any other mode, falls through
                                // to choosing a message.
                                if (mode == winners && lockState.value == AttackState.LOCKED) {
                                    composerImpl.startReplaceableGroup(841095276)
                                    LockedWinnersNotice(lockedSlot.value, composerImpl, 0)
                                } else {
                                    // Only one of the two groups started at this branch is open,
                                    // and the single end call after the branch closes whichever
                                    // one it is.
                                    composerImpl.startReplaceableGroup(841095320)
                                    val message: String
                                    // In winners mode the lock state decides the message before
                                    // the search query is considered.
                                    if (viewMode.value == winners) {
                                        composerImpl.startReplaceableGroup(841095971)
                                        // Ordinals 1, 3 and 4 each map to their own fixed resource
                                        // id. Because LOCKED already left through the notice
                                        // branch, every other ordinal lands in the else arm.
                                        when (lockState.value.ordinal) {
                                            1 -> message = A1.A_2.f(
                                                composerImpl, 841096058, 2131690024, composerImpl, false
                                            )
                                            3 -> message = A1.A_2.f(
                                                composerImpl, 841096159, 2131690026, composerImpl, false
                                            )
                                            4 -> message = A1.A_2.f(
                                                composerImpl, 841096259, 2131690027, composerImpl, false
                                            )
                                            else -> {
                                                // Winners mode with a state that has no dedicated
                                                // message: a non-blank query gives the formatted
                                                // query message, and a blank query gives the same id
                                                // used for the non-ALL fallback below.
                                                composerImpl.startReplaceableGroup(841096336)
                                                // isBlank treats whitespace-only queries as empty,
                                                // so a query of "  " takes the plain-message path.
                                                if (!searchQuery.value.isBlank()) {
                                                    composerImpl.startReplaceableGroup(841096410)
                                                    message = k0.g_2.n(
                                                        2131689988, arrayOf<Any>(searchQuery.value), composerImpl
                                                    )
                                                    composerImpl.endReplaceableGroup()
                                                } else {
                                                    message = A1.A_2.f(
                                                        composerImpl, 841096506, 2131690041, composerImpl, false
                                                    )
                                                }
                                                composerImpl.endReplaceableGroup()
                                            }
                                        }
                                        composerImpl.endReplaceableGroup()
                                    } else if (!searchQuery.value.isBlank()) {
                                        // Outside winners mode, a non-blank query wins over the
                                        // mode. It uses the same formatted id as in winners mode,
                                        // with the query as the only argument.
                                        composerImpl.startReplaceableGroup(841096632)
                                        message = k0.g_2.n(2131689988, arrayOf<Any>(searchQuery.value), composerImpl)
                                        composerImpl.endReplaceableGroup()
                                    } else {
                                        // With a blank query, ALL mode gets its own message and
                                        // every other non-winners mode shares the id 2131690041.
                                        message = if (viewMode.value == DeckMode.ALL) {
                                            A1.A_2.f(
                                                composerImpl, 841096739, 2131689989, composerImpl, false
                                            )
                                        } else {
                                            A1.A_2.f(
                                                composerImpl, 841096827, 2131690041, composerImpl, false
                                            )
                                        }
                                    }
                                    // The text uses the secondary text color and a font size taken
                                    // from AppTypography through ComposeOutlines, is centered, and
                                    // gets a 24f value applied to the modifier.
                                    val color = AppColors.secondaryText(composerImpl)
                                    val fontSize = ComposeOutlines.fontSize(AppTypography, composerImpl)
                                    I.E1_2.b(
                                        message, androidx.compose.foundation.layout.a_2.j(modifierCompanion, 24f),
                                        color, fontSize, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                                        null, null, composerImpl, 48, 0, 130544
                                    )
                                }
                                // Closes the branch group started at 266 or 269, whichever ran.
                                composerImpl.endReplaceableGroup()
                                // Ends the empty-state node and its enclosing groups; the flags
                                // passed must match the groups that were opened above.
                                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                                composerImpl.endReplaceableGroup()
                            } else {
                                // Non-empty path: builds a title, a sorted group list and
                                // per-group statistics, then lays them out as a header over the
                                // list.
                                composerImpl.startReplaceableGroup(-1699863725)
                                // lastOrNull falls back to size 0 when the group or its cards are
                                // missing, and that counts as unfinished.
                                val lastGroup = entries.value.lastOrNull()
                                val lastGroupSize = lastGroup?.cards?.size ?: 0
                                // An unfinished last group is not counted.
                                val completeCount = if (lastGroupSize == 3) entries.value.size else entries.value.size - 1
                                // Context.getString with a format argument fills completeCount
                                // into the resource's format string.
                                val context = composerImpl.consume(LocalContext) as Context
                                val builder = StringBuilder()
                                builder.append(context.getString(2131690005, completeCount))
                                // The suffix is appended only while a non-blank query is active,
                                // so the title shows when the count is filtered.
                                if (!searchQuery.value.isBlank()) {
                                    builder.append(context.getString(2131690006))
                                }
                                val title = builder.toString()
                                // The title is rebuilt on every composition because it is not
                                // remembered, unlike the sorted list and the stats.
                                val groupListState = K.q_2.q(viewModel.groupListState, composerImpl)
                                val groups = entries.value
                                val sort = sortMode.value
                                composerImpl.startReplaceableGroup(-1699858922)
                                // The sorted list is recomputed only when the group list or the
                                // sort mode changes, compared with the values recorded last time.
                                val sortInputsChanged = composerImpl.changed(groups) or composerImpl.changed(sort)
                                var sorted = composerImpl.rememberedValue()
                                if (sortInputsChanged || sorted === empty) {
                                    // ABC compares by the primary key, breaks ties with the
                                    // secondary key, then the tertiary one. Any other mode keeps
                                    // the order of entries.
                                    sorted = if (sortMode.value == EnteringSortMode.ABC) {
                                        entries.value.sortedWith(
                                            compareBy(
                                                DeckScreenLambdas.primarySortKey,
                                                DeckScreenLambdas.secondarySortKey,
                                                DeckScreenLambdas.tertiarySortKey
                                            )
                                        )
                                    } else {
                                        // No copy is made here: the same list instance is stored
                                        // as the cached result.
                                        entries.value
                                    }
                                    composerImpl.updateRememberedValue(sorted)
                                }
                                val sortedGroups = sorted as List<DeckGroup>
                                composerImpl.endReplaceableGroup()
                                val currentGroups = entries.value
                                val entryCountMap = entryCounts.value
                                val winCountMap = winCounts.value
                                composerImpl.startReplaceableGroup(-1699858247)
                                // The stats cache depends on three inputs. A change to the group
                                // list, the entry-count map or the win-count map rebuilds it.
                                val countsChanged = composerImpl.changed(currentGroups) or composerImpl.changed(entryCountMap)
                                val statsInputsChanged = composerImpl.changed(winCountMap) or countsChanged
                                var stats = composerImpl.rememberedValue()
                                if (statsInputsChanged || stats === empty) {
                                    // Maps each group number to a pair of entry count and win
                                    // count. Both are looked up by the deck key built from the
                                    // keys of that group's cards.
                                    stats = entries.value.associate { group ->
                                        val key = GmsStrategyViewModel.deckKey(group.cards.map { it.card.key() })
                                        // Missing keys count as 0, and on duplicate group numbers
                                        // associate keeps the last group. Example: group 5 whose
                                        // key is in entryCounts as 3 and absent from winCounts
                                        // yields 5 to (3, 0).
                                        group.number to Pair(entryCounts.value[key] ?: 0, winCounts.value[key] ?: 0)
                                    }
                                    composerImpl.updateRememberedValue(stats)
                                }
                                // Group numbers are typed as nullable Int here, so a group without
                                // a number maps under the null key.
                                val statsByGroup = stats as Map<Int?, Pair<Int, Int>>
                                composerImpl.endReplaceableGroup()
                                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                                composerImpl.startReplaceableGroup(-483455358)
                                // The list node uses a measure policy built from Arrangement.Top
                                // and Alignment.Start, so its children stack from the top, aligned
                                // to the start edge.
                                val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
                                composerImpl.startReplaceableGroup(-1323940314)
                                val keyHash = composerImpl.compoundKeyHash
                                val locals = composerImpl.currentCompositionLocalMap
                                val nodeFactory = r0.i.b
                                val materialized = p0.W_2.i(fillMaxSize)
                                composerImpl.startReusableNode()
                                if (composerImpl.inserting) {
                                    composerImpl.createNode(nodeFactory)
                                } else {
                                    composerImpl.useNode()
                                }
                                K.q_2.M(composerImpl, r0.i.e, measurePolicy)
                                K.q_2.M(composerImpl, r0.i.d, locals)
                                val setKeyHash = r0.i.f
                                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                                }
                                // Unlike the empty-state path, the materialized modifier is
                                // invoked directly with a SkippableUpdater, and the content group
                                // is then opened explicitly.
                                materialized.invoke(SkippableUpdater<Any>(composerImpl), composerImpl, 0)
                                composerImpl.startReplaceableGroup(2058660585)
                                // The header content is wrapped with its own key and built from
                                // the title, the view model and the remembered list state.
                                val header = S.g_2.b(
                                    composerImpl, 333017646, I.q1_2(title, viewModel, groupListState, 3)
                                )
                                // The header height and enabled flag come from composition locals
                                // that are provided outside this slot; the Dp is passed on as its
                                // raw float value.
                                val headerHeight = (composerImpl.consume(LocalHeaderHeight) as Dp).value
                                // The header lambda and a list lambda that carries the sorted
                                // groups, stats, filters and callbacks are handed to
                                // HeaderedLayout.
                                HeaderedLayout(
                                    composerImpl.consume(LocalHeaderEnabled) as Boolean,
                                    headerHeight,
                                    header,
                                    S.g_2.b(
                                        composerImpl, -1580672778,
                                        DeckGroupList(
                                            modifier, sortedGroups, viewModel, groupListState, onRetry,
                                            statsByGroup, entryFilter, onSlotChange
                                        )
                                    ),
                                    composerImpl,
                                    27654
                                )
                                // Closes the list node and its groups in the same way as the
                                // empty-state path.
                                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                                composerImpl.endReplaceableGroup()
                            }
                            composerImpl.endReplaceableGroup()
                        }
                        2 -> {
                            composerImpl.startReplaceableGroup(-1699847411)
                            // The slot panel receives the constructor's onSlotChange callback
                            // directly, as DeckGroupList does.
                            DeckSlotPanel(viewModel, onSlotChange, composerImpl, 8)
                            composerImpl.endReplaceableGroup()
                        }
                        else -> {
                            composerImpl.startReplaceableGroup(-1699847237)
                            composerImpl.endReplaceableGroup()
                        }
                    }
                    composerImpl.endReplaceableGroup()
                }
                else -> {
                    // Any slot that is neither a SectionSlot nor ContentSlot emits only an empty
                    // group with its own key.
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(-1699847227)
                    composerImpl.endReplaceableGroup()
                }
            }
        }
    }
}

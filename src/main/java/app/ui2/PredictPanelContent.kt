/*
 * Draws one predict panel's content from a large set of shared MutableState holders, choosing what
 * to draw from the PanelSlot passed in and from the current ViewMode, which has exactly LIST and
 * COMPARISON since the else-less when expression for the overlay must be exhaustive. A BlockItem
 * slot with kind ordinal 0 gets an hour search bar, ordinal 1 gets the header column (search,
 * optional overlay, snapshot chips, mode chips), and the EmptyItem instance gets the main table.
 * State values are read during composition, so changes to them recompose the content. User actions
 * leave through viewModel method references, except hour picks from the bar, which go to
 * controller.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bars.HourSearchBar
import app.bars.PredictSearchBar
import app.bars.model.SearchBarOptions
import app.bars.model.SearchBarType
import app.forecast.ForecastSummary
import app.animation.BlockItem
import app.animation.EmptyItem
import app.panels.LocalThemeSpec
import app.panels.PanelSlot
import app.panels.ToggleChip
import app.snapshots.FlagHistory
import app.snapshots.SnapshotPair
import app.snapshots.snapshotAge
import app.tiers.TierInfo
import xyz.elmetor.gibmemestrategist.schemes.ForecastState
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.HistoryState
import xyz.elmetor.gibmemestrategist.schemes.OwnershipFilter
import xyz.elmetor.gibmemestrategist.schemes.SchemeColors
import xyz.elmetor.gibmemestrategist.schemes.SchemeDimens

/**
 * Only holds inputs for invoke; no state value is assigned here, so whoever owns these holders
 * must keep them current. scheme, weight and isCompact are plain values fixed for the instance's
 * lifetime.
 */
class PredictPanelContent(
    val scheme: GridDimensions,
    val viewModel: ListingViewModel,
    val controller: TierInfo,
    val mode: MutableState<ViewMode>,
    val searchQuery: MutableState<String>,
    val items: MutableState<List<Any?>>,
    val collapsed: MutableState<Boolean>,
    val sortState: MutableState<Any?>,
    val filterState: MutableState<OwnershipFilter>,
    val predictResult: MutableState<SnapshotPair?>,
    val flags: MutableState<List<Any?>>,
    val history: MutableState<FlagHistory>,
    val forecast: MutableState<ForecastSummary>,
    val status: MutableState<SnapshotSelection>,
    val hour: MutableState<Int>,
    val groups: MutableState<Map<String, Any?>>,
    val cards: MutableState<List<Any?>>,
    val weight: Double,
    val isCompact: Boolean,
    val summary: MutableState<ForecastState>,
    val detail: MutableState<HistoryState>,
    val expandedIds: MutableState<Map<String, Any?>>,
    val cardIds: MutableState<List<Any?>>,
    val pinned: MutableState<List<Any?>>,
    val selectedCards: MutableState<List<String>>,
    val isSelected: MutableState<Boolean>,
    val selectedIndex: MutableState<Int?>,
    val composeChips: MutableState<Set<Int>>,
    val visibleColumns: MutableState<Set<String>>,
    val sortColumn: MutableState<PredictSortColumn>,
    val isLive: MutableState<Boolean>,
    val pinnedSet: MutableState<Set<String>>,
    val hiddenSet: MutableState<Set<String>>,
    val isReady: MutableState<Boolean>
) {
    /**
     * As an operator, an instance is called like a function, content(scope, slot), once per slot
     * the panel lays out.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, slot: PanelSlot) {
        // A slot that is neither a BlockItem nor the EmptyItem instance draws nothing.
        if (slot is BlockItem) {
            // Dispatches on the enum position of kind, so ordinals other than 0 and 1 draw
            // nothing, and reordering that enum's constants would change which branch runs.
            when (slot.kind.ordinal) {
                0 -> when (mode.value) {
                    ViewMode.LIST -> {
                        // remember keyed on controller keeps one lambda across recompositions, so
                        // HourSearchBar gets the same callback object until controller itself
                        // changes.
                        val onHourSelected = remember(controller) {
                            { selected: Int -> controller.onListHourSelected(selected) }
                        }
                        // List mode uses TYPE_B with no chips: typed hours go to
                        // viewModel.setHour, while hours picked from the bar's options go to the
                        // controller's list handler.
                        HourSearchBar(
                            hour.value,
                            viewModel::setHour,
                            searchQuery.value,
                            viewModel::onPredictListSearch,
                            SearchBarType.TYPE_B,
                            SearchBarOptions(
                                onHourSelected = onHourSelected,
                                hourCount = viewModel.schedule.slotCount()
                            ),
                            null
                        )
                    }
                    // Comparison mode differs from list mode only in using TYPE_A, routing picks
                    // to the controller's compose handler and passing the chip set with its
                    // toggle.
                    ViewMode.COMPARISON -> {
                        val onHourSelected = remember(controller) {
                            { selected: Int -> controller.onComposeHourSelected(selected) }
                        }
                        HourSearchBar(
                            hour.value,
                            viewModel::setHour,
                            searchQuery.value,
                            viewModel::onPredictListSearch,
                            SearchBarType.TYPE_A,
                            SearchBarOptions(
                                onHourSelected = onHourSelected,
                                hourCount = viewModel.schedule.slotCount(),
                                selectedChips = composeChips.value,
                                onChipToggle = viewModel::toggleComposeChip
                            ),
                            null
                        )
                    }
                }
                // The header has a fixed height from scheme, so the weighted overlay box below
                // gets whatever height the other rows leave.
                1 -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scheme.headerHeight)
                        .padding(horizontal = scheme.horizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    if (mode.value == ViewMode.LIST) {
                        // List mode puts bulk list actions before the search field and the sort
                        // menu after it, both built from the current items, collapsed and sort
                        // state.
                        PredictSearchBar(
                            searchQuery.value,
                            viewModel::onPredictListSearch,
                            SearchBarType.TYPE_B,
                            SearchBarOptions(
                                leadingContent = { PredictListActions(items.value, collapsed.value, viewModel) },
                                trailingContent = { PredictSortMenu(sortState.value, viewModel) }
                            ),
                            scheme
                        )
                    } else {
                        // Comparison mode replaces the plain search bar with a header that also
                        // shows the ownership filter, snapshot pair, flags, history, forecast and
                        // flag-jump controls, all driven by the same search query.
                        PredictSearchHeader(
                            searchQuery.value,
                            viewModel::onPredictListSearch,
                            filterState.value,
                            viewModel::cyclePredictOwnership,
                            predictResult.value,
                            flags.value,
                            history.value,
                            forecast.value,
                            viewModel.schedule.slotCount(),
                            viewModel::jumpToFlag,
                            { viewModel.dismissFlagJump() },
                            status.value,
                            hour.value,
                            scheme
                        )
                    }

                    // The overlay is only shown when the current mode has something to show in it.
                    val showOverlay = when (mode.value) {
                        // For example, three groups with collapsed false show the overlay;
                        // collapsed true hides it however many groups exist.
                        ViewMode.LIST -> groups.value.isNotEmpty() && !collapsed.value
                        // Only one to three cards show the overlay; zero cards or four or more
                        // hide it, e.g. size 4 gives false.
                        ViewMode.COMPARISON -> cards.value.size in 1..3
                    }
                    if (showOverlay) {
                        // weight(1f) gives the overlay all height the fixed-height column has left
                        // after its other children.
                        Box(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            when (mode.value) {
                                ViewMode.LIST -> ForecastOverlay(
                                    groups.value,
                                    hour.value,
                                    summary.value,
                                    detail.value,
                                    weight,
                                    items.value,
                                    expandedIds.value,
                                    viewModel::onToggleExpand,
                                    viewModel::toggleForecastMode,
                                    viewModel::toggleHistoryView
                                )
                                // The clear action deselects by calling toggleCardSelection once
                                // for each id in the selection read when it runs, so it relies on
                                // toggling a selected id to remove it.
                                ViewMode.COMPARISON -> ComparisonOverlay(
                                    cards.value,
                                    cardIds.value,
                                    pinned.value,
                                    selectedCards.value,
                                    isCompact,
                                    viewModel::toggleCardSelection,
                                    { selectedCards.value.forEach(viewModel::toggleCardSelection) },
                                    hour.value,
                                    isSelected.value,
                                    selectedIndex.value
                                )
                            }
                        }
                    }

                    if (mode.value == ViewMode.COMPARISON) {
                        // The previous-snapshot chip counts as selected only when status holds a
                        // PreviousSnapshot; any other status selects the current chip.
                        val previousSelected = status.value is PreviousSnapshot
                        val previousSnapshot = predictResult.value?.previous
                        val now = System.currentTimeMillis()
                        // With no previous snapshot age stays null, and the title falls back to
                        // the string resource that takes no age argument.
                        val age = if (previousSnapshot != null) snapshotAge(previousSnapshot, now) else null
                        val previousTitle = if (age != null) {
                            stringResource(2131690415, age)
                        } else {
                            stringResource(2131690414)
                        }
                        val currentTitle = stringResource(2131690416)
                        val previousName = predictResult.value?.previous?.label
                        val currentName = predictResult.value?.current?.label
                        // A label is joined to its title with a middle dot, e.g. title T and label
                        // L give "T · L"; a null label leaves the title alone.
                        val previousText = if (previousName != null) "$previousTitle \u00b7 $previousName" else previousTitle
                        val currentText = if (currentName != null) "$currentTitle \u00b7 $currentName" else currentTitle
                        Row(
                            modifier = Modifier.fillMaxWidth().height(32.dp),
                            horizontalArrangement = Arrangement.spacedBy(scheme.itemSpacing),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The two chips act as a radio pair: toggleCompareSnapshot flips the
                            // choice, so each click guard calls it only when the tapped chip is
                            // not already selected, e.g. with previous selected, tapping current
                            // flips once and tapping previous does nothing.
                            ToggleChip(
                                previousText,
                                previousSelected,
                                { if (!previousSelected) viewModel.toggleCompareSnapshot() },
                                Modifier.weight(1f).fillMaxHeight()
                            )
                            ToggleChip(
                                currentText,
                                !previousSelected,
                                { if (previousSelected) viewModel.toggleCompareSnapshot() },
                                Modifier.weight(1f).fillMaxHeight()
                            )
                        }
                    }

                    // Mode chips show in both modes and use the same guard, since
                    // togglePredictMode flips modes rather than setting one, and an unguarded tap
                    // on the active mode would switch away from it.
                    Row(
                        modifier = Modifier.fillMaxWidth().height(32.dp),
                        horizontalArrangement = Arrangement.spacedBy(scheme.itemSpacing),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        ToggleChip(
                            stringResource(2131689885),
                            mode.value == ViewMode.COMPARISON,
                            { if (mode.value != ViewMode.COMPARISON) viewModel.togglePredictMode() },
                            Modifier.weight(1f).fillMaxHeight(),
                            PanelIcons.comparisonIcon
                        )
                        ToggleChip(
                            stringResource(2131689887),
                            mode.value == ViewMode.LIST,
                            { if (mode.value != ViewMode.LIST) viewModel.togglePredictMode() },
                            Modifier.weight(1f).fillMaxHeight(),
                            PanelIcons.listIcon
                        )
                    }
                }
            }
        } else if (slot == EmptyItem.INSTANCE) {
            // The "gibmeme" theme draws a border behind the main table.
            val themed = LocalThemeSpec.current.id == "gibmeme"
            // Color and width are read here, outside the draw lambda, which then captures them;
            // borderWidth is converted to pixels inside the draw scope, where density is known.
            val borderColor = SchemeColors.border
            val borderWidth = SchemeDimens.borderWidth
            Column(
                modifier = Modifier.fillMaxSize().then(
                    if (themed) {
                        // A Stroke style draws only the rectangle's outline behind the content
                        // rather than filling it.
                        Modifier.drawBehind {
                            drawRect(color = borderColor, style = Stroke(width = borderWidth.toPx()))
                        }
                    } else {
                        // The bare Modifier adds nothing, so unthemed panels get no border.
                        Modifier
                    }
                )
            ) {
                when (mode.value) {
                    // The list table is weighted to fill the whole column and gets the same
                    // groups, hour, expansion and forecast state as the list overlay, so both stay
                    // in step.
                    ViewMode.LIST -> PredictTable(
                        items.value,
                        visibleColumns.value,
                        groups.value,
                        weight,
                        sortColumn.value,
                        viewModel::onSortPredictColumn,
                        viewModel::onToggleExpand,
                        hour.value,
                        summary.value,
                        expandedIds.value,
                        viewModel::toggleForecastMode,
                        viewModel::toggleHistoryView,
                        detail.value,
                        Modifier.weight(1f)
                    )
                    // The comparison table reads the card ids, cards, ownership filter, live flag,
                    // pinned and hidden id sets and readiness, and reports card taps through the
                    // same selection toggle as the overlay.
                    ViewMode.COMPARISON -> ComparisonTable(
                        cardIds.value,
                        hour.value,
                        cards.value,
                        filterState.value,
                        isLive.value,
                        pinnedSet.value,
                        hiddenSet.value,
                        isReady.value,
                        viewModel::toggleCardSelection,
                        Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/*
 * Builds a factory that returns one composable lambda, run inside a ColumnScope for each
 * LayoutSlot of a draggable layout, which chooses what to draw from the slot's type, the panel
 * position's ordinal and the current tab's ordinal. All screen state arrives as MutableState
 * holders shared with the caller, so children read .value during composition and write back
 * through callbacks, which recomposes every slot that reads that state. The StrategistViewModel is
 * obtained only in the two panel branches that need refresh, bulk action and sort state, and its
 * flows are collected there. Slots that match no branch draw nothing.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import fields.NumberField
import fields.SearchField
import inputs.InputOptions
import inputs.InputStyle
import lists.SelectableList
import selection.ActionCountButton
import selection.HideSelectedButton
import selection.SelectionGrid
import slots.ContentSlot
import slots.LayoutSlot
import slots.LocalAppConfig
import slots.PanelSlot
import tabs.ItemTable
import tabs.SearchBar
import tabs.TabBar
import tabs.TabFooter
import widgets.EmptyTabContent
import widgets.ItemGrid
import widgets.OptionDropdown
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppSizes
import xyz.elmetor.gibmemestrategist.schemes.Dimensions
import xyz.elmetor.gibmemestrategist.schemes.ViewMode

/**
 * Builds the content drawn into each slot of the draggable layout.
 * Panel slots show the inputs and controls of the current tab, the content slot shows the tab itself.
 */
internal fun draggableSlotContent(
    dimensions: Dimensions,
    tab: MutableState<StrategistTab>,
    query: MutableState<String>,
    selectedIds: MutableState<Set<*>>,
    limitSettings: LimitSettings,
    periodInvalid: MutableState<Boolean>,
    periodValue: MutableState<Int>,
    viewMode: MutableState<ViewMode>,
    onRefresh: () -> Unit,
    items: MutableState<List<*>>,
    itemDetails: MutableState<Map<*, *>>,
    showDetails: MutableState<Boolean>,
    sortState: MutableState<Pair<*, *>>,
    checkedIds: MutableState<Set<*>>,
    watchedIds: MutableState<Set<*>>
): @Composable ColumnScope.(LayoutSlot) -> Unit = { slot ->
    when (slot) {
        is PanelSlot -> when (slot.position.ordinal) {
            // The first panel position depends on the tab ordinal: tabs 0 and 1 get a period field
            // and a search bar, tabs 2 to 4 get only a filling Spacer, and any other ordinal
            // leaves the panel empty.
            0 -> when (tab.value.ordinal) {
                0 -> Column(Modifier.fillMaxSize()) {
                    // The field displays periodValue but sends edits to the lower limit, mirrors
                    // its validity into periodInvalid, and takes its maximum from the current
                    // limits.
                    NumberField(
                        periodValue.value,
                        { limitSettings.updateLowerLimit(it) },
                        "",
                        InputMode.LOWER,
                        InputStyle.TYPE_A,
                        InputOptions(
                            onValidityChange = { periodInvalid.value = it },
                            maxValue = limitSettings.limits.maximum(),
                            label = null
                        ),
                        null
                    )
                    // Search text and view mode are written straight back to shared state, so the
                    // content slot's grid or table filters and switches layout on the next
                    // recomposition.
                    SearchBar(query.value, { query.value = it }, viewMode.value, { viewMode.value = it }, null)
                }

                1 -> Column(Modifier.fillMaxSize()) {
                    // This is the same field as on tab 0 but in upper mode, so edits go to the
                    // upper limit while both tabs still display the same periodValue.
                    NumberField(
                        periodValue.value,
                        { limitSettings.updateUpperLimit(it) },
                        "",
                        InputMode.UPPER,
                        InputStyle.TYPE_A,
                        InputOptions(
                            onValidityChange = { periodInvalid.value = it },
                            maxValue = limitSettings.limits.maximum(),
                            label = null
                        ),
                        null
                    )
                    SearchBar(query.value, { query.value = it }, viewMode.value, { viewMode.value = it }, null)
                }

                // The Spacer makes the panel take its full size even though this tab has no
                // controls in this position.
                2 -> Spacer(Modifier.fillMaxSize())

                3 -> Spacer(Modifier.fillMaxSize())

                4 -> Spacer(Modifier.fillMaxSize())

                else -> {}
            }

            // The second panel position shows tab-specific controls for ordinals 2 and 3 and falls
            // back to the tab bar for every other tab.
            1 -> when (tab.value.ordinal) {
                // A fixed panel height with padding from dimensions gives this panel the same size
                // as the tab 3 panel.
                2 -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensions.panelHeight)
                        .padding(horizontal = dimensions.horizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner,
                    // so recompositions reuse one view model instead of creating new ones.
                    val viewModel: StrategistViewModel = viewModel()
                    // Collecting refreshRunning makes the button below recompose and show its busy
                    // state while a refresh is in progress.
                    val refreshRunning by viewModel.refreshRunning.collectAsState()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The search box and the button each take weight 1, which splits the row's
                        // width evenly between them.
                        Box(Modifier.weight(1f)) {
                            SearchField(
                                query.value,
                                { query.value = it },
                                InputStyle.TYPE_A,
                                InputOptions(placeholder = null),
                                dimensions
                            )
                        }
                        // Only onClick, modifier and busy are passed here, unlike the tab 3
                        // button, which also passes a count and a clear action.
                        ActionCountButton(
                            onClick = { viewModel.refresh() },
                            modifier = Modifier.weight(1f),
                            busy = refreshRunning
                        )
                    }
                    // On this tab the footer replaces the tab bar and writes the chosen tab into
                    // tab, which re-runs every slot's ordinal checks.
                    TabFooter(tab.value, { tab.value = it })
                }

                3 -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensions.panelHeight)
                        .padding(horizontal = dimensions.horizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    val viewModel: StrategistViewModel = viewModel()
                    // Three flows are collected: the bulk-action busy flag, the current sort
                    // option and the handler that applies a new option, and the dropdown calls
                    // whichever handler was collected last.
                    val bulkActionRunning by viewModel.bulkActionRunning.collectAsState()
                    val sortOption by viewModel.sortOption.collectAsState()
                    val sortOptionHandler by viewModel.sortOptionHandler.collectAsState()
                    // Both labels are resolved from Android string resources during composition.
                    OptionDropdown(
                        sortOption,
                        stringResource(2131690803),
                        stringResource(2131690802),
                        onSelect = { sortOptionHandler(it) }
                    )
                    // The row uses the same layout as on tab 2, with the search box on the left
                    // half and a nested button row on the right half.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Box(Modifier.weight(1f)) {
                            SearchField(
                                query.value,
                                { query.value = it },
                                InputStyle.TYPE_A,
                                InputOptions(placeholder = null),
                                dimensions
                            )
                        }
                        // The nested row splits the right half again, so the bulk action and hide
                        // buttons each get about a quarter of the full width, less spacing.
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The count follows the selection size, for example 3 for three
                            // selected ids, and clearing assigns a new empty set rather than
                            // mutating the old one, so the MutableState sees a new value and
                            // recomposes.
                            ActionCountButton(
                                onClick = { viewModel.runBulkAction() },
                                modifier = Modifier.weight(1f),
                                count = selectedIds.value.size,
                                onClear = { selectedIds.value = emptySet<Any?>() },
                                busy = bulkActionRunning
                            )
                            // Hiding passes the selected set as it is at click time, and this
                            // button does not clear the selection itself.
                            HideSelectedButton(
                                selectedIds.value.size,
                                { viewModel.hideItems(selectedIds.value) },
                                Modifier.weight(1f)
                            )
                        }
                    }
                    // The weighted Spacer takes up the leftover panel height, which pushes the
                    // footer to the bottom of the fixed-height column.
                    Spacer(Modifier.weight(1f))
                    TabFooter(tab.value, { tab.value = it })
                }

                else -> TabBar(tab.value, { tab.value = it })
            }

            else -> {}
        }

        // The content slot is matched by equality with ContentSlot rather than by a type check.
        ContentSlot -> {
            // The gibmeme flavor outlines the content area on these two tabs
            val highlighted = LocalAppConfig.current.flavor == "gibmeme" &&
                (tab.value == StrategistTab.TENSOR_SNIPER || tab.value == StrategistTab.RATINGS)
            // Colour and width are read during composition and captured by the draw lambda, which
            // runs later in the draw phase.
            val accent = AppColors.accent
            val borderWidth = AppSizes.borderWidth
            Column(
                modifier = Modifier.fillMaxSize().then(
                    if (highlighted) {
                        Modifier.drawBehind {
                            // toPx converts the Dp width using the draw scope's density, and the
                            // outline is drawn around the column's full size.
                            drawRect(color = accent, style = Stroke(width = borderWidth.toPx()))
                        }
                    } else {
                        // The plain Modifier leaves the chain unchanged when the outline is not
                        // wanted.
                        Modifier
                    }
                )
            ) {
                // The tab ordinals here map to the same tabs as in the panels: 0 a grid, 1 a
                // table, 2 a checkable list, 3 a selection grid and 4 an empty placeholder.
                when (tab.value.ordinal) {
                    0 -> ItemGrid(query.value, viewMode.value, onRefresh, null)

                    // The table gets the items, details, detail visibility and sort pair, writes
                    // sort changes back to sortState, and also receives periodValue, so it sees
                    // the period entered in the panel.
                    1 -> ItemTable(
                        items.value,
                        itemDetails.value,
                        showDetails.value,
                        sortState.value,
                        { sortState.value = it },
                        query.value,
                        viewMode.value,
                        onRefresh,
                        periodValue.value,
                        null
                    )

                    // The checked ids used here are kept apart from selectedIds, which only tab 3
                    // and its panel use.
                    2 -> SelectableList(
                        onRefresh,
                        checkedIds.value,
                        { checkedIds.value = it },
                        query.value,
                        null
                    )

                    // Selection made here feeds the count and hide buttons in the tab 3 panel
                    // through the shared selectedIds.
                    3 -> SelectionGrid(
                        watchedIds.value,
                        { watchedIds.value = it },
                        query.value,
                        selectedIds.value,
                        { selectedIds.value = it },
                        null
                    )

                    // The empty placeholder matches the Spacer that tab 4 gets in the first panel
                    // position.
                    4 -> EmptyTabContent(null)

                    else -> {}
                }
            }
        }

        else -> {}
    }
}

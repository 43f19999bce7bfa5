/*
 * Renders one slot of a draggable panel layout, branching on the slot's type. Block slots of kind
 * ZERO show an hour side selector, kind ONE shows the search field and results above a summary
 * row, and other kinds draw nothing. The placeholder slot draws the full panel: a scaffold holding
 * a title and a ResultListLambda list, outlined only under the "gibmeme" theme. Values are read
 * from MutableState fields shared with the caller, and user actions are sent back through
 * TradeViewModel methods.
 */
package app.ui2

import E4.OwnershipFilter
import K4.SideSelectorConfig
import K4.SideSelectorType
import M4.PanelTitleLambda
import N4.BlockKind
import app.theme.LocalAppTheme
import N4.LocalIsExpanded
import N4.LocalPanelWidth
import N4.PanelScaffold
import N4.UiBlockSlot
import N4.UiPlaceholderSlot
import N4.UiSlot
import O1.SideSelector
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import g4.SearchResults
import g4.SummaryRow
import app.tensor.TickerInfo
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.BlockStyle
import xyz.elmetor.gibmemestrategist.schemes.SearchFieldState

/**
 * Content of one slot of the draggable layout.
 */
class StrategyPanelLambda(
    private val style: BlockStyle,
    private val actions: TradeViewModel,
    private val hour: MutableState<Int>,
    private val query: MutableState<String>,
    private val searchResult: MutableState<SearchFieldState>,
    private val ownershipState: MutableState<OwnershipFilter>,
    private val tickerList: MutableState<List<Any>>,
    private val tickerInfo: MutableState<TickerInfo>,
    private val hourState: MutableState<Int>,
    private val flagLabel: MutableState<SummarySnapshot>,
    private val ratingMap: MutableState<Map<String, Any>>,
    private val flagMap: MutableState<Map<String, Any>>,
    private val flagList: MutableState<List<Any>>,
    private val title: String,
    private val selectedFlag: MutableState<Any?>,
    private val selectedKind: MutableState<Any?>,
    private val listState: LazyListState,
    private val density: Double,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<Boolean>,
    private val viewModel: TensorSniperViewModel
) {
    @Composable
    operator fun invoke(scope: ColumnScope, slot: UiSlot) {
        // Any other UiSlot value falls to the final else and renders nothing.
        when (slot) {
            is UiBlockSlot -> {
                // Only the ZERO and ONE kinds produce content, and every other BlockKind hits the
                // empty else.
                when (slot.kind) {
                    BlockKind.ZERO -> {
                        // The shown value comes from hourState and user picks go to setHour, while
                        // the config lambda writes to the separate hour state; the clock's current
                        // hour is read again on each composition of this branch.
                        SideSelector(
                            hourState.value,
                            actions::setHour,
                            "",
                            SideSelectorMode.DEFAULT,
                            SideSelectorType.TYPE_A,
                            SideSelectorConfig({ value: Int -> hour.value = value }, actions.clock.currentHour()),
                            null
                        )
                    }
                    BlockKind.ONE -> {
                        // The height and horizontal padding come from the block style, with 4 dp
                        // gaps between the search block and the summary row.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(style.blockHeight)
                                .padding(horizontal = style.horizontalPadding),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The arguments are positional. The clear callback calls onSearchQuery
                            // with an empty string instead of writing query directly, so clearing
                            // takes the same path as typing.
                            SearchResults(
                                query.value,
                                actions::onSearchQuery,
                                searchResult.value,
                                actions::cycleOwnership,
                                ownershipState.value,
                                tickerList.value,
                                tickerInfo.value,
                                actions.clock.currentHour(),
                                hourState.value,
                                actions::jumpToFlag,
                                { actions.onSearchQuery("") },
                                style
                            )
                            // The last argument is computed here from flagList, the same list the
                            // placeholder slot passes to its result list.
                            SummaryRow(
                                flagLabel.value,
                                ratingMap.value,
                                flagMap.value,
                                flagList.value.isEmpty()
                            )
                        }
                    }
                    else -> {}
                }
            }
            // This branch matches by equality with the UiPlaceholderSlot value rather than by
            // type.
            UiPlaceholderSlot -> {
                // The theme id is compared with the literal "gibmeme", and any other id leaves the
                // outline off.
                val isGibmeme = LocalAppTheme.current.id == "gibmeme"
                // The colour and width are captured here and used inside the draw lambda, where
                // toPx turns borderWidth into pixels.
                val outlineColor = AppColors.outline
                val borderWidth = AppDimens.borderWidth

                // The "gibmeme" theme draws an outline behind the panel.
                var outline: Modifier = Modifier
                if (isGibmeme) {
                    // drawBehind paints before the column's children, so the stroke lies
                    // underneath them.
                    outline = outline.drawBehind {
                        drawRect(color = outlineColor, style = Stroke(width = borderWidth.toPx()))
                    }
                }
                // then(outline) appends either the plain Modifier or the drawBehind one, so the
                // column fills the slot in both cases.
                Column(
                    modifier = Modifier.fillMaxSize().then(outline)
                ) {
                    // The panel width and the expanded flag come from composition locals provided
                    // by an enclosing layout, not from fields.
                    val panelWidth = LocalPanelWidth.current
                    val isExpanded = LocalIsExpanded.current
                    // The ResultListLambda arguments are positional: hour fills sortOrder,
                    // hourState fills hourFilter, density fills itemWidth, and selectedKind and
                    // selectedFlag fill loading and ratings. Reordering either list therefore
                    // rebinds the states silently.
                    PanelScaffold(
                        isExpanded,
                        panelWidth,
                        { PanelTitleLambda(actions, title, selectedFlag, selectedKind)() },
                        { listPad ->
                            ResultListLambda(
                                listState,
                                flagList,
                                query,
                                density,
                                actions,
                                hour,
                                stateA,
                                stateB,
                                hourState,
                                stateC,
                                selectedKind,
                                selectedFlag,
                                stateD,
                                viewModel
                            )(listPad)
                        }
                    )
                }
            }
            else -> Unit
        }
    }
}

/*
 * Builds one row of a lazy card list from items[index], choosing its layout by mode. Mode 0 draws
 * a TierCard and treats a row as selected when its rank is in selectedIds. It toggles selection
 * through the view model held in filterState, and it reads minted and stock counts from countsMap.
 * Any other mode draws an ItemCard and treats a row as selected when its entryId is in
 * selectedIds. Both layouts read quantities from countsByKey. filterState, countsMap and
 * currentState are cast to different types in each layout, so the caller must pass values that
 * match the mode.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.ItemCard
import app.selection.EntrySelectionToggle
import app.wallet.ActionLambda
import tournament.TournamentWindow
import tournament.TournamentWindow2
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper

/**
 * Renders one row of a lazy card list; [mode] picks one of two layouts.
 */
class ItemRowComposable(
    private val mode: Int,
    private val items: List<CardTrio>,
    private val selectedIds: MutableState<Set<Any?>>,
    private val countsByKey: MutableState<Map<String?, Int?>>,
    private val currentState: State<Any?>,
    private val onClick: (Any?, Any?) -> Unit,
    private val filterState: Any?,
    private val countsMap: Any?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every nonzero mode goes to the second layout, not only 1.
        when (mode) {
            0 -> renderFirst(scope, index)
            else -> renderSecond(scope, index)
        }
    }

    @Composable
    private fun renderFirst(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // This layout matches selection by rank; the second layout matches by entryId.
        val isSelected = item.rank in selectedIds.value
        val viewModel = filterState as GmsStrategyViewModel
        // A quantity is shown only for a selected row; an unselected row passes null even if
        // countsByKey has an entry.
        val quantity = if (isSelected) {
            // The key joins the identifiers of the row's cards; the second layout builds the same
            // key, so both read one shared countsByKey.
            val key = GmsStrategyViewModel.joinNonBlank(
                item.cards.map { it.card.identifier() }
            )
            countsByKey.value[key]
        } else {
            null
        }
        val onCardClick: () -> Unit = {
            viewModel.toggleSelection(item)
        }
        Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onCardClick)) {
            // In this layout countsMap must map rank to a (minted, stock) pair; a rank with no
            // entry shows 0 for both.
            val pair = (countsMap as Map<Int?, Pair<Int, Int>>)[item.rank]
            val mintedCount = pair?.first ?: 0
            val stockCount = pair?.second ?: 0
            // In this layout currentState holds a TournamentWindow; when it is null, both titles
            // are null.
            val currentWindow = currentState.value as TournamentWindow?
            val currentName = currentWindow?.current?.name
            val upcomingName = currentWindow?.upcoming?.name

            TierCard(
                entryCard = item,
                quantity = quantity,
                mintedCount = mintedCount,
                stockCount = stockCount,
                currentTitle = currentName,
                requestedTitle = upcomingName
            )

            // Both overlays are declared after TierCard, so they draw on top of it inside the same
            // Box.
            if (isSelected) {
                // Tinted, bordered layer over the whole card
                Box(
                    Modifier.matchParentSize()
                        .background(ThemeColors.highlight.copy(alpha = 0.2f), RewardSpacing.shape)
                        .border(WindowDpHelper.borderWidth, ThemeColors.border, RewardSpacing.shape)
                )
                // Clickable badge in the corner of a selected card
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 8.dp)
                        .size(28.dp)
                        .background(ThemeColors.badgeBackground, RewardSpacing.shape)
                        .border(WindowDpHelper.borderWidth, ThemeColors.border, RewardSpacing.shape)
                        .clickable { onClick(item, null) }
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    SelectionIcon(size = 30.dp, iconSize = 16.dp)
                }
            }
        }
    }

    @Composable
    private fun renderSecond(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val entryId = item.entryId
        // A row with a null entryId is never selected.
        val isSelected = entryId != null && entryId in selectedIds.value
        val map = countsByKey.value
        val key = GmsStrategyViewModel.joinNonBlank(
            item.cards.map { it.card.identifier() }
        )
        val quantity = map[key]
        // This is a reference check, so extra is looked up only while the state is exactly
        // TournamentWindow2.CURRENT.
        val extra = if (currentState.value === TournamentWindow2.CURRENT) {
            val filterMap = filterState as MutableState<Map<String?, Boolean?>>
            val tickerKey = GmsStrategyViewModel.tickerKey(
                item.cards.map { it.card.identifier() }
            )
            filterMap.value[tickerKey]
        } else {
            null
        }
        // Keyed on entryId and isSelected, so a new toggle is built whenever either changes.
        val onCardClick = remember(entryId, isSelected) {
            EntrySelectionToggle(entryId, isSelected, selectedIds)
        }
        // This has no keys, so the handler is built once and keeps the first selectedIds and
        // countsMap it saw.
        val onToggle = remember {
            ToggleHandler(selectedIds, countsMap as MutableState<Any?>, 0)
        }
        val onInfoClick = ActionLambda(onClick, item, currentState, 4)
        ItemCard(
            item = item,
            isSelected = isSelected,
            onCardClick = onCardClick,
            onToggle = onToggle,
            onInfoClick = onInfoClick,
            quantity = quantity,
            extra = extra
        )
    }
}

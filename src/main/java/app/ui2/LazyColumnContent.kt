/*
 * Builds the body of a lazy list: one item per element of items, each rendered by a CardRowContent
 * that receives every constructor value unchanged. The element itself identifies its row, so
 * selection, expansion and per-item state stay tied to the element across reorders.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.ColumnLayout

internal class LazyColumnContent(
    private val items: List<Any>,
    private val selectedIds: Set<Any>,
    private val expandedIds: Set<Any>,
    private val header: ColumnLayout?,
    private val onItemClick: (Any) -> Unit,
    private val onItemLongClick: (Any) -> Unit,
    private val isLoading: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val listState: MutableState<Any?>,
    private val scrollState: MutableState<Any?>,
    private val itemStates: Map<Any, Any>,
    private val theme: TensorSniperViewModel,
    private val title: MutableState<Any?>?,
    private val subtitle: MutableState<Any?>?,
    private val footer: MutableState<Any?>?,
    private val emptyState: MutableState<Any?>?
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.items(
            count = items.size,
            key = { index -> items[index] } as ((Int) -> Any),
            contentType = { index -> items[index] } as ((Int) -> Any),
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                CardRowContent(
                    items = items,
                    selectedIds = selectedIds,
                    expandedIds = expandedIds,
                    header = header,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    isLoading = isLoading,
                    errorMessage = errorMessage,
                    listState = listState,
                    scrollState = scrollState,
                    itemStates = itemStates,
                    theme = theme,
                    title = title,
                    subtitle = subtitle,
                    footer = footer,
                    emptyState = emptyState
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}

/*
 * Builds a lazy list body as a function object. When invoked on a LazyListScope, it emits one item
 * per string in items and renders each item through a new ItemRowComposable that holds all the
 * constructor state and receives the row index.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.lists.ItemKeyFunction

internal class PredictionListBuilder(
    private val items: List<String>,
    private val viewModel: DeckViewModel,
    private val alertTitleLevel: MutableState<*>,
    private val alertBodyText: MutableState<*>,
    private val triggeredAlerts: Map<String, Int>,
    private val alertActionsContent: MutableState<*>,
    private val onItemClick: (String, Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Key and content type both come from ItemKeyFunction over the same list and differ only
        // in the first argument.
        lazyListScope.items(
            count = items.size,
            key = ItemKeyFunction(7, items),
            contentType = ItemKeyFunction(8, items),
        ) { index ->
            ItemRowComposable(
                items,
                viewModel,
                alertTitleLevel,
                alertBodyText,
                triggeredAlerts,
                alertActionsContent,
                onItemClick,
            ).render(index)
        }
    }
}

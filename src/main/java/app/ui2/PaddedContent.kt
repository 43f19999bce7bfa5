/*
 * Renders a full-size lazy column from list state, items, cart, drag, tier state and a view model
 * stored at construction, with padding supplied on each call. The constructor only stores these
 * values; every invoke builds the item lambda again and hands it to the column together with the
 * caller's padding.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class PaddedContent(
    private val listState: LazyListState,
    private val items: List<Any?>,
    private val filteredItems: Map<Any?, Any?>,
    private val shoppingCart: Pair<Any?, Any?>?,
    private val dragState: Map<Any?, Any?>,
    private val dragOffset: Map<Any?, Any?>,
    private val isDragging: MutableState<Any?>,
    private val tiers: MutableState<Any?>,
    private val viewModel: TensorSniperViewModel,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Rebuilt on every recomposition from the stored fields; the column runs it to declare its
        // items.
        val fillaction = PaddedItemsLambda(
            items,
            filteredItems,
            shoppingCart,
            dragState,
            dragOffset,
            isDragging,
            tiers,
            viewModel,
        )
        // Passed positionally as modifier, state and content padding, so the argument order
        // matters.
        LazyColumn(
            Modifier.fillMaxSize(),
            listState,
            padding,
            content = fillaction,
        )
    }
}

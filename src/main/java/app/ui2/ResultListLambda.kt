/*
 * Chooses the results panel's content from the item list and the query: a placeholder when both
 * are empty, a centred no-results message when only the items are empty, and otherwise a lazy
 * list. The rows of that list are built by ResultListItems from the shared states, which are
 * passed through unchanged.
 */
package app.ui2

import N4.EmptyResultsPlaceholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppFontSizes

/**
 * Content of the results panel: an empty-state placeholder, a "no results" message for
 * the current query, or the list of items.
 */
class ResultListLambda(
    private val listState: LazyListState,
    private val items: MutableState<List<Any>>,
    private val query: MutableState<String>,
    private val itemWidth: Double,
    private val actions: TradeViewModel,
    private val sortOrder: MutableState<Int>,
    private val selection: MutableState<Boolean>,
    private val filter: MutableState<Boolean>,
    private val hourFilter: MutableState<Int>,
    private val ownership: MutableState<Boolean>,
    private val loading: MutableState<Any?>,
    private val ratings: MutableState<Any?>,
    private val flags: MutableState<Boolean>,
    private val viewModel: TensorSniperViewModel
) {
    /**
     * Reads items.value and query.value during composition, so a change to either state recomposes
     * this and can switch between the three branches.
     */
    @Composable
    operator fun invoke(listPad: PaddingValues) {
        // The placeholder shows only when there are no items and the query is blank, so a
        // whitespace-only query such as "  " with no items still lands here.
        if (items.value.isEmpty() && query.value.isBlank()) {
            // The placeholder text comes from a numeric string resource id rather than an R.string
            // name.
            EmptyResultsPlaceholder(stringResource(2131689989))
        } else if (items.value.isEmpty()) {
            // Reached when the items are empty but the query has text, e.g. "abc", which is
            // formatted into the no-results string below.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.search_no_results_for_format, query.value),
                    modifier = Modifier.padding(24.dp),
                    color = AppColors.textSecondary,
                    fontSize = AppFontSizes.body,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Reusing the caller's listState keeps the scroll position across recompositions, and
            // listPad from the scaffold becomes the list's content padding.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = listPad,
                content = ResultListItems(
                    items,
                    itemWidth,
                    actions,
                    sortOrder,
                    selection,
                    filter,
                    hourFilter,
                    ownership,
                    loading,
                    ratings,
                    flags,
                    viewModel
                )
            )
        }
    }
}

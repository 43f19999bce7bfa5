/*
 * Fills a lazy list with one row per entry of listing. Every row is built by ShopListingItem from
 * the same captured flags, view model and mutable states; only the row index differs. Key and
 * content type are both computed by ListingItemLambda instances over the same list, built with 18
 * and 19 respectively.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.lists.ListingItemLambda

private class ShopLazyListContent(
    private val listing: List<ItemListing>,
    private val showOwnerActions: Boolean,
    private val isSubmitting: Boolean,
    private val showPrices: Boolean,
    private val compactRows: Boolean,
    private val selectedKeys: Set<String>,
    private val viewModel: TensorSniperViewModel,
    private val editingListing: MutableState<Any?>,
    private val priceInput: MutableState<Any?>,
    private val confirmUnlist: MutableState<Any?>,
    private val expandedKey: MutableState<Any?>,
    private val copiedKey: MutableState<Any?>,
    private val actionError: MutableState<Any?>,
    private val onOpenListing: (Any?) -> Unit,
    private val sortMode: MutableState<Any?>,
    private val filterText: MutableState<Any?>,
    private val pendingEdit: MutableState<Any?>,
    private val pendingUnlist: MutableState<Any?>,
    private val scrollTarget: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * Each call re-declares the rows from the current listing, and an empty list adds no items.
     */
    override fun invoke(scope: LazyListScope) {
        // count comes from listing.size, so the key and content-type lambdas are asked only for
        // indices inside the list. Each row builds a fresh ShopListingItem and invokes it with the
        // item scope, index, current composer and changed flags 0.
        scope.items(
            count = listing.size,
            key = ListingItemLambda(18, listing),
            contentType = ListingItemLambda(19, listing),
        ) { index ->
            ShopListingItem(
                listing,
                showOwnerActions,
                isSubmitting,
                showPrices,
                compactRows,
                selectedKeys,
                viewModel,
                editingListing,
                priceInput,
                confirmUnlist,
                expandedKey,
                copiedKey,
                actionError,
                onOpenListing,
                sortMode,
                filterText,
                pendingEdit,
                pendingUnlist,
                scrollTarget,
            )(this, index, currentComposer, 0)
        }
    }
}

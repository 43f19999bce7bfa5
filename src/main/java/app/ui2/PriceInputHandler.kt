/*
 * Handles a confirmed price and quantity: stores them in UI state, clears favoriteState, builds
 * bid parameters and launches PlaceBidCoroutine in the view model scope. isNew selects a trait bid
 * named after the selected tags; otherwise a collection bid named after the collection type.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.market.BidTargetKind
import kotlinx.coroutines.launch

class PriceInputHandler(val isNew: Boolean, val existingName: String?, val viewModel: TensorSniperViewModel, val priceState: MutableState<String>, val quantityState: MutableState<Int>, val favoriteState: MutableState<Boolean>, val collectionTypeState: MutableState<CollectionType>, val selectedTagsState: MutableState<Set<String>>) : (String, Int) -> Unit {
    override fun invoke(priceSol: String, quantity: Int) {
        this.priceState.value = priceSol
        this.quantityState.value = quantity
        this.favoriteState.value = false
        val parsedPrice: Double? = priceSol.toDoubleOrNull()
        // Text that does not parse, such as "1,5", gives a price of 0.0, and the bid is still
        // launched.
        val price: Double = parsedPrice ?: 0.0
        // For a new entry a non-null existingName wins over the collection type's name; otherwise
        // the collection type's name is always used.
        val collection: String = if (this.isNew) this.existingName ?: this.collectionTypeState.value.name else this.collectionTypeState.value.name
        val name: String
        val kind: BidTargetKind
        if (this.isNew) {
            // Tags are joined with ", ": the set {a, b} gives the name "a, b".
            name = this.selectedTagsState.value.joinToString(", ")
        } else {
            name = this.collectionTypeState.value.name
        }
        if (this.isNew) {
            kind = BidTargetKind.TRAIT
        } else {
            kind = BidTargetKind.COLLECTION
        }
        val traits: List<String> = this.selectedTagsState.value.toList()
        // Set before launch, so errorDialogFlow holds SubmittingState6 from the moment the bid
        // coroutine starts.
        this.viewModel.errorDialogFlow.value = SubmittingState6(name)
        this.viewModel.viewModelScope.launch(block = PlaceBidCoroutine(kind, collection, traits, price, quantity, false, this.viewModel, name))
    }
}

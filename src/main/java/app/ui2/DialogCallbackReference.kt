/*
 * Maps an integer id to one view-model action, so a single function-typed object can serve as the
 * callback for many dialogs. Ids 0 to 23 cast the receiver to TensorSniperViewModel, and 24 and
 * above (including the else branch) cast it to ListingViewModel. A receiver of the other type
 * therefore throws ClassCastException when invoked.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callback bound to a view model; [callbackId] selects the action that [invoke] performs.
 */
class DialogCallbackReference(private val receiver: Any, val callbackId: Int) : () -> Unit {
    override fun invoke() {
        // Ids not listed, such as 27, 29 or negatives, fall to the else branch and launch
        // RefreshJob.
        when (callbackId) {
            0 -> (receiver as TensorSniperViewModel).alertFlow.value = ActiveState2.INSTANCE
            1 -> (receiver as TensorSniperViewModel).watchFlow.value = SingletonState.INSTANCE
            2, 3, 4, 5, 6, 7 -> (receiver as TensorSniperViewModel).onDismissBidCheckDialog()
            8, 20 -> (receiver as TensorSniperViewModel).onClearErrorPopup()
            // Replacing the set with an empty one clears every stored item at once.
            9 -> (receiver as TensorSniperViewModel).store.items.value = emptySet()
            10, 11, 12, 13 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            14, 15, 16, 17 -> (receiver as TensorSniperViewModel).onDismissListingCheckDialog()
            18 -> (receiver as TensorSniperViewModel).cancelFlow.value = FallbackSingleton.INSTANCE
            19 -> (receiver as TensorSniperViewModel).orderMutableFlow.value = LoadingState.INSTANCE
            21, 23 -> (receiver as TensorSniperViewModel).onDismissListingAcceptDialog()
            22 -> (receiver as TensorSniperViewModel).onProceedTwoStepAccept()
            // update applies next() through a compare-and-set loop, so a concurrent write to the
            // same flow is not lost.
            24 -> (receiver as ListingViewModel).filterState.update { it.next() }
            25 -> (receiver as ListingViewModel).watchlist.update { it.next() }
            // The job runs in viewModelScope, so clearing the view model cancels it, and invoke
            // returns before the job finishes.
            26, 28 -> (receiver as ListingViewModel).viewModelScope.launch { app.ui2.SchemeRepositoryCoroutine(receiver)() }
            else -> (receiver as ListingViewModel).viewModelScope.launch { app.ui2.RefreshJob(receiver)() }
        }
    }
}

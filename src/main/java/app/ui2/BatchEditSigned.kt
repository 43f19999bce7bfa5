package app.ui2

import androidx.lifecycle.viewModelScope
import api.EditConfirmCall
import app.market.ListEditBatchEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A batch edit the wallet signed and sent (SignTxCallback's kind 11): the backend records the new
 * prices of [edits] under [signature], then my listings are reloaded and the edit counts as done.
 */
internal fun TensorSniperViewModel.batchEditSigned(edits: List<ListEditBatchEntry>, signature: String) {
    viewModelScope.launch {
        val recorded = try {
            withContext(Dispatchers.IO) { EditConfirmCall(gmsApiClient, signature, edits.map { it.mint to it.newPriceLamports }).call() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return@launch run { editState.value = ErrorResult(describeError(e, "Edit failed.")) }
        }
        if (!recorded) return@launch run { editState.value = ErrorResult("The edit was sent but not recorded; check your listings later.") }
        tensorRepository.refreshListings()
        editState.value = EditedState(edits.size)
    }
}

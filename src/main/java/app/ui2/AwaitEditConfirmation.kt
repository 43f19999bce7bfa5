/*
 * Polls the status of an edit signature every three seconds and settles the tier state as edited,
 * failed or timed out. On "confirmed" it applies any pending value, marks the repository dirty and
 * saves it, then removes the entry two seconds later.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun TensorSniperViewModel.awaitEditConfirmation(bidId: String, editSig: String, originalTxHash: String, pendingValue: Long?) {
    tierMutableFlow.value = Confirming3(bidId, editSig)
    val pollInterval = 3000L
    val maxAttempts = 20
    var attempt = 0
    // The loop ends quietly once the state changes or holds a different signature, so a newer edit
    // stops this poll.
    while (tierMutableFlow.value is Confirming3 && (tierMutableFlow.value as Confirming3).signature == editSig) {
        kotlinx.coroutines.delay(pollInterval)
        // A fetch error is treated as pending, so it uses up an attempt instead of ending the
        // poll.
        val status = try {
            gmsApiClient.fetchBody(editSig)
        } catch (_: Exception) { "pending" }
        when (status) {
            "confirmed" -> {
                if (pendingValue != null) applyEditValue(originalTxHash, pendingValue)
                tensorRepository.setDirty(true)
                tensorRepository.save()
                tierMutableFlow.value = EditedLabel(bidId, editSig)
                // Launched separately so this function returns at once while the edited label
                // stays visible for two seconds.
                viewModelScope.launch {
                    delay(2000)
                    RemoveEntryCoroutine(originalTxHash)
                }
                return
            }
            "failed" -> {
                // Drop the pending edit override for this transaction
                tensorRepository.pendingEdits.remove(originalTxHash)
                tensorRepository.setDirty(true)
                tensorRepository.save()
                tierMutableFlow.value = ErrorResult5(bidId, "Edit transaction failed on-chain. Re-check the bid and try again.", false)
                return
            }
            else -> {
                attempt++
                if (attempt >= maxAttempts) {
                    tierMutableFlow.value = ErrorResult5(bidId, "Confirmation timeout. The edit tx is recorded; check your bids later.", false)
                    return
                }
            }
        }
    }
}

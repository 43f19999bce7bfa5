/*
 * Marks the tensor repository busy, refreshes it and waits two seconds. It then sets the owner's
 * watch flow to ErrorResult2 with the formatted bid preview if any position still holds this bid's
 * state, or to Cancelled if none does.
 */
package app.ui2

import kotlinx.coroutines.delay

internal class DelayedStatusUpdate(
    private val owner: BiddingRepository,
    private val tx: String,
    private val label: String,
    private val bidPda: String,
) {
    suspend fun run() {
        val repo = owner.tensorRepository
        repo.setBusy(true)
        repo.refresh()
        // Wait before checking whether the bid is still among the positions.
        delay(2000)
        val stillActive = repo.positions.value.any { it.bidStatePda == bidPda }
        owner.watchFlow.value = if (stillActive) {
            val preview = owner.bidPreviewFlow.format(label)
            ErrorResult2(tx, preview)
        } else {
            Cancelled(tx, "", null, false)
        }
    }
}

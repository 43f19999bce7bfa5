/*
 * Polls the API for the status of a cancel transaction and reports progress through the view
 * model's watchFlow, which another writer can change to end the loop. On confirmation it removes
 * the bid from the repository's tracking and lists, reloads, and publishes the price and flag held
 * in the two refs.
 */
package app.ui2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Job that polls a bid cancel transaction until it is confirmed or fails,
 * or until it times out (20 attempts, 3 s apart).
 */
class TransactionConfirmJob(
    private val viewModel: TensorSniperViewModel,
    private val bidId: String,
    private val txId: String,
    private val bidKey: String,
    private val lastPrice: Ref.ObjectRef<Int?>,
    private val lastValue: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val watch = viewModel.watchFlow
        watch.value = ConfirmingState3(bidId, txId)
        var attempt = 1

        while (true) {
            val current = watch.value
            // Stops quietly once watchFlow no longer holds this confirmation, for example after
            // another transaction replaced it.
            if (current !is ConfirmingState3 || current.signature != txId) break

            delay(3000L)

            // Any fetch error counts as pending, but cancellation is rethrown so the coroutine can
            // still be cancelled.
            val status: String? = try {
                viewModel.gmsApiClient.fetchBody(txId)
            } catch (e: Exception) { if (e is CancellationException) throw e; "pending" }

            when (status) {
                "confirmed" -> {
                    val tensorRepo = viewModel.tensorRepository
                    tensorRepo.trackedBids.remove(bidKey)
                    val bids = tensorRepo.userBids
                    // Compare-and-set loop: the filter is redone if another writer changed the
                    // list between read and write.
                    do {
                        val old = bids.value
                        val newList = old.filter { it.bidStatePda != bidKey }
                    } while (!bids.compareAndSet(old, newList))
                    val removeTicker = viewModel.removeTicker
                    do {
                        val old = removeTicker.value
                        val newMap = old - bidKey
                    } while (!removeTicker.compareAndSet(old, newMap))
                    tensorRepo.reloadBids(true)
                    tensorRepo.refresh()
                    watch.value = Cancelled(bidId, txId, lastPrice.element, lastValue.element)
                    return
                }
                "failed" -> {
                    watch.value = ErrorResult2(bidId, "Cancel transaction failed on-chain. Re-check the bid and try again.")
                    return
                }
                else -> {
                    // Attempt starts at 1, so the 20th pending status ends the job, after twenty 3
                    // s delays, about 60 s.
                    if (attempt == 20) {
                        watch.value = ErrorResult2(bidId, "Confirmation timeout. The cancel tx is recorded; check your bids later.")
                        return
                    }
                    attempt++
                }
            }
        }
    }
}

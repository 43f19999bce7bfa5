/*
 * Drives one edit transaction to an outcome. It marks the order Confirming, then polls fetchBody
 * every three seconds and moves orderMutableFlow to Edited, to a LabeledError after refreshAll on
 * failure, or to a timeout error after 20 polls.
 */
package app.ui2

import kotlinx.coroutines.CancellationException

internal class PollEditConfirmation(
    private val viewModel: TensorSniperViewModel,
    private val shopId: String,
    private val itemId: String,
) {
    suspend operator fun invoke() {
        viewModel.orderMutableFlow.value = Confirming(shopId, itemId)
        val maxAttempts = 20
        val intervalMs = 3_000L
        var attempt = 0
        // The loop runs only while the state is still Confirming with a signature equal to itemId;
        // if another writer replaces it, the method returns without writing anything.
        while (viewModel.orderMutableFlow.value is Confirming &&
            (viewModel.orderMutableFlow.value as Confirming).signature == itemId
        ) {
            kotlinx.coroutines.delay(intervalMs)
            val status =
                try {
                    viewModel.gmsApiClient.fetchBody(itemId)
                } catch (e: Exception) {
                    // Any other failure counts as pending, so an error uses up an attempt instead
                    // of ending the poll; cancellation is rethrown so the coroutine can still
                    // stop.
                    if (e is CancellationException) throw e
                    "pending"
                }
            when (status) {
                "confirmed" -> {
                    viewModel.orderMutableFlow.value = Edited(shopId, itemId)
                    return
                }
                "failed" -> {
                    viewModel.refreshAll()
                    viewModel.orderMutableFlow.value =
                        LabeledError(
                            shopId,
                            "Edit transaction failed on-chain. Re-check the listing and try again.",
                        )
                    return
                }
            }
            // Any other status falls through to here. With 20 attempts at 3 s each, the timeout
            // comes after about 60 s.
            attempt++
            if (attempt >= maxAttempts) {
                viewModel.orderMutableFlow.value =
                    LabeledError(
                        shopId,
                        "Confirmation timeout. The edit tx is recorded; check your listings later.",
                    )
                return
            }
        }
    }
}

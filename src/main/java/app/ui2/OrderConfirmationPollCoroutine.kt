package app.ui2

import api.Quote
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OrderConfirmationPollCoroutine(
    val viewModel: SwapViewModel,
    val orderId: String,
    val order: Quote,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val orders = viewModel.swapState
        // Because attempt runs from 1 to 45, there are at most 45 polls, roughly 90 seconds of
        // delay in total.
        var attempt = 1
        // Polls the status every two seconds while this order is still the one being confirmed.
        while (attempt < 46) {
            val tps = orders.value
            // This check runs before each delay, so replacing the state stops polling at the next
            // attempt.
            if (!(tps is Confirming2 && tps.signature == orderId)) {
                return
            }
            delay(2000L)
            // Any exception from fetchBody counts as pending, so a failed request only uses up an
            // attempt.
            val dfl = try {
                viewModel.api.fetchBody(orderId)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                "pending"
            }
            if (dfl == "confirmed") {
                orders.value = Landed(
                    orderId,
                    order.inAmount,
                    order.inputTicker,
                    order.outAmount,
                    order.outputTicker,
                )
                viewModel.awaitConfirmation()
                return
            }
            // A body other than confirmed or failed keeps the loop polling.
            if (dfl == "failed") {
                orders.value = Reverted(orderId)
                return
            }
            attempt++
        }
        // Still unresolved after the last attempt: hand the order off as submitted,
        // unless another swap has replaced it in the meantime.
        val sgui = orders.value
        if ((sgui as? Confirming2)?.signature == orderId) {
            orders.value = SubmittedState(orderId)
        }
    }
}

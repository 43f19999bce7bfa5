package app.ui2

import api.RefundCheckAction
import app.market.SnipeSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Tells the backend that a bid's cancel transaction was sent (POST /gms/tensor/bid-cancel-submitted)
 * and keeps the ammo it refunded and whether its registry matched, for the Cancelled state that
 * [TransactionConfirmJob] sets once the transaction confirms. A failed check leaves both unset.
 */
internal class CancelSubmitCoroutine(
    private val viewModel: TensorSniperViewModel,
    private val bidStatePda: String,
    private val signature: String,
    private val ammoRefunded: Ref.ObjectRef<Int?>,
    private val registryMatched: Ref.BooleanRef,
) {
    suspend operator fun invoke() {
        val result = try {
            withContext(Dispatchers.IO) { RefundCheckAction(viewModel.tensorRepository.apiClient, bidStatePda, signature)() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return
        }
        if (result is SnipeSuccess) {
            ammoRefunded.element = result.ammoRefunded
            registryMatched.element = result.registryMatch
        }
    }
}

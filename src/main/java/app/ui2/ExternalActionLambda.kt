package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import wallet.auth.TxCallback

/**
 * The wallet's answer to the sell into an offer (LoadAndEmitSuspend): once sent, AcceptBidPoller
 * confirms [label]'s accept; a wallet error shows on pendingFlow.
 */
internal class ExternalActionLambda(
    private val owner: TensorSniperViewModel,
    private val label: String,
    private val mint: String,
    private val delistOnFailure: Boolean,
) : TxCallback {
    override fun onSuccess(signature: String) {
        owner.viewModelScope.launch { AcceptBidPoller(owner, label, signature, delistOnFailure, mint).run() }
    }

    override fun onError(message: String) {
        owner.pendingFlow.value = ErrorState2(label, message)
    }
}

package app.compose.screen

import androidx.lifecycle.viewModelScope
import api.Quote
import app.ui2.SwapErrorCode
import app.ui2.SwapViewModel
import app.ui2.executeTransaction
import kotlinx.coroutines.launch
import signing.PartialSignCallback

/**
 * The R8-merged wallet sign callback, one [kind] per caller. Kind 10 is the swap's partial sign:
 * [owner] is the SwapViewModel and [payload] the quote whose transaction the wallet signs; the
 * signed transaction is executed, a wallet error ends the swap as EXECUTE_FAILED.
 */
class AuthCallback(private val kind: Int, private val owner: Any, private val payload: Any?) : PartialSignCallback {
    override fun onSigned(signature: String) {
        when (kind) {
            10 -> {
                val vm = owner as SwapViewModel
                vm.viewModelScope.launch { executeTransaction(vm, payload as Quote, signature) }
            }
        }
    }

    override fun onError(message: String) {
        when (kind) {
            10 -> {
                val vm = owner as SwapViewModel
                vm.setError(SwapErrorCode.EXECUTE_FAILED, message)
                vm.submitting = false
            }
        }
    }
}

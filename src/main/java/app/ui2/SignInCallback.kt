/*
 * Reacts to a broadcast result. On success it publishes the submitted signature, stores the SOL
 * amount as lamports under the cache key, then starts price fetching and confirmation polling. On
 * error it publishes a labeled, formatted error.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import wallet.auth.BroadcastCallback
import money.Currency
import kotlinx.coroutines.launch

class SignInCallback(private val viewModel: TensorSniperViewModel, private val ticker: String, private val duration: Double, private val cacheKey: String)
    : BroadcastCallback {
    override fun onSuccess(signature: String) {
        val orderTicker: String = ticker
        val ea: SubmittedSignature = SubmittedSignature(orderTicker, signature)
        viewModel.orderMutableFlow.value = ea
        val lamports: Long = Currency.solToLamports(duration)
        val key: String = cacheKey
        viewModel.tensorRepository.savePrice(key, lamports)
        // Both launches run independently in viewModelScope, so neither waits for the other and
        // both stop with the view model.
        viewModel.viewModelScope.launch {
            viewModel.fetchPrices(signature, key, lamports)
        }

        viewModel.viewModelScope.launch {
            viewModel.pollEditConfirmation(orderTicker, signature)
        }
    }

    override fun onError(errorCode: String) {
        viewModel.orderMutableFlow.value = LabeledError(ticker, viewModel.errorFormatter.format(errorCode))
    }
}

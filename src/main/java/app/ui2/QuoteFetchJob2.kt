/*
 * Fetches a cart quote on the IO dispatcher and publishes loading, error and result to the view
 * model. Loading is cleared in finally, so it resets on every exit.
 */
package app.ui2

import api.FetchQuote
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QuoteFetchJob2(
    private val viewModel: CartViewModel,
    private val state: CartState
){
    suspend operator fun invoke(){
        viewModel._isLoading.value = true
        viewModel._error.value = null
        try{
            val items = state.toItems()
            // Any currency other than SKR is sent as sol.
            val currency = if(state.currency == Currency.SKR) "skr" else "sol"
            viewModel._quoteResult.value =
                withContext(Dispatchers.IO, FetchQuote(viewModel.apiClient, items, currency, null))
        } catch(e:Exception){
            // Cancellation is rethrown rather than shown as an error.
            if (e is CancellationException) throw e
            viewModel._error.value = when{
                CartViewModel.isRateLimited(e) -> "QUOTE_RATE_WAIT"
                else -> CartViewModel.toUserMessage("Failed to fetch quote", e)
            }
        } finally {
            viewModel._isLoading.value = false
        }
    }
}

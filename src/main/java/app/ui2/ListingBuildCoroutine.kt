package app.ui2

import app.market.ListBuildRequest
import app.market.AllListed
import app.market.BuildFail2
import app.market.InvalidInput
import app.market.NotOwned
import app.market.Success2
import app.market.UnknownError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Coroutine body that builds a listing request for [ticker] and runs it off the
 * main thread. Each failure outcome is published to the view model's request
 * state. On success the built transaction goes to the wallet signer, and
 * [SignTxCallback] receives the result.
 */
internal class ListingBuildCoroutine(
    private val ticker: String,
    private val requestedPrice: Double,
    private val ttlDays: Int,
    private val viewModel: TensorSniperViewModel,
    private val localId: String,
    private val ownedSnapshot: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Locale.ROOT keeps the uppercased ticker the same on every device locale; a Turkish locale
        // would otherwise map "i" to a dotted capital.
        val request = ListBuildRequest(ticker.uppercase(Locale.ROOT), requestedPrice, ttlDays)
        val resp = try {
            val api = viewModel.repository.api
            // Only the network call runs on the IO dispatcher. Request state is written after it
            // returns, never from inside this block.
            withContext(Dispatchers.IO) { api.buildTensorListing(request) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any exception ends the run here with an Error state, so the response branches below
            // only see a completed call.
            viewModel._requestQueue.value = ErrorResult4(
                localId, viewModel.errorMessage(e, "List build failed"),
            )
            return
        }
        when (resp) {
            is AllListed -> {
                viewModel._requestQueue.value = AllListedResult(
                    localId, resp.ownedCount, resp.message,
                )
            }
            is NotOwned -> {
                // NotOwned resets the state to Idle and reports the reason through showError
                // instead of through an Error state.
                viewModel._requestQueue.value = IdleState2.INSTANCE
                viewModel.showError(localId, resp.message)
            }
            is InvalidInput -> {
                viewModel._requestQueue.value = ErrorResult4(localId, resp.message)
            }
            is BuildFail2 -> {
                viewModel._requestQueue.value = ErrorResult4(
                    localId, "Listing build failed: ${resp.message}",
                )
            }
            is Success2 -> {
                val listingTx = resp.response.mint
                val seedFlow = viewModel.seedFlow
                val txWire = resp.response.transaction
                val submitWalletType = viewModel.parseWalletType()
                // Success writes no request state here. SignTxCallback gets localId and the
                // launch-time ownedSnapshot so the signed result can be matched to this request.
                seedFlow.challengeSigner(
                    txWire,
                    submitWalletType,
                    SignTxCallback(viewModel, localId, listingTx, requestedPrice, ticker, ownedSnapshot, ttlDays),
                )
            }
            is UnknownError -> {
                viewModel._requestQueue.value = ErrorResult4(
                    localId, resp.message,
                )
            }
        }
    }
}

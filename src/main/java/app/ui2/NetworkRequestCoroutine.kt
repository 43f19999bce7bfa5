/*
 * Runs checkClaim for the query on the IO dispatcher, then applies the resulting ClaimBlocker to
 * the view model. A resolved mint is recorded. The other known outcomes set statusMutableFlow to
 * Idle, NotOwnedState or ErrorState3.
 */
package app.ui2

import api.ApiClient
import api.ClaimBlocker
import api.ErrorResult8
import api.MintResolvedResult
import app.gmst.api.NotOwned
import api.WithdrawNeeded
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkRequestCoroutine(private val viewModel: BiddingRepository, private val query: String) {
   suspend fun run() {
      // Cancellation is rethrown; any other exception becomes an ErrorResult8, so the checks below always get a ClaimBlocker.
      val result: ClaimBlocker = try {
         val apiClient: ApiClient = this.viewModel.gmsApiClient;
         withContext(Dispatchers.IO) { apiClient.checkClaim(query) }
      } catch (e: CancellationException) {
         throw e
      } catch (e: Exception) {
         ErrorResult8(this.viewModel.errorMessage(e, "Network error"));
      }

      // recordMint receives true and the ticker, and the status flow is left untouched on this
      // path.
      if (result is MintResolvedResult) {
         this.viewModel.recordMint(result.mint, true, result.ticker);
      } else {
         val flow = this.viewModel.statusMutableFlow;
         if (result is WithdrawNeeded) {
            // Status is reset to Idle, and the withdraw case is reported through showError rather
            // than through a status state.
            flow.value = Idle;
            this.viewModel.showError(result.ticker, result.message);
         } else if (result is NotOwned) {
            // A ClaimBlocker of any other type leaves the flow unchanged.
            flow.value = NotOwnedState(result.ticker, result.message);
         } else if (result is ErrorResult8) {
            // The failure state pairs the original query with the message.
            flow.value = ErrorState3(this.query, result.errorMsg);
         }
      }

   }
}

/*
 * Resumes a pending payment check stored in prefs under the current portfolio key. It stops
 * quietly when nothing is stored, loading fails, or the verify state is empty, idle or none.
 * Otherwise it parses the stored items and passes signature, items and currency to verifyPayment.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException
import xyz.elmetor.gibmemestrategist.schemes.getCurrency
import xyz.elmetor.gibmemestrategist.schemes.getItemsJson
import xyz.elmetor.gibmemestrategist.schemes.getSignature

class ResumePendingVerifyCoroutine(private val viewModel: ShopViewModel) {

        suspend fun run() {
            val key = viewModel.prefs.fetchPortfolio()
            val pending = try {
                viewModel.prefs.loadPendingTx(key)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops, while other load failures
                // count as having no pending transaction.
                if (e is CancellationException) throw e
                null
            } ?: return

            val state = viewModel.mutableVerifyState.value
            if (state is EmptyStateSingleton ||
                state is IdleState ||
                state is NoneState
            ) return

            val payload = try {
                viewModel.parseCartItems(pending.getItemsJson())
            } catch (e: Exception) {
                Log.w("ShopViewModel", "resumePendingVerify: bad items JSON: ${e.message}")
                // Unparsable items are not retried: the ownership flag is saved and verification
                // is skipped.
                viewModel.prefs.saveOwnershipFlag(key)
                return
            }
            viewModel.verifyPayment(pending.getSignature(), payload, pending.getCurrency(), null, null)
        }
    }

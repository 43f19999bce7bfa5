/*
 * A suspend step that runs two repository calls in order, each in its own try block. A failure
 * while fetching card data still lets the survival cache be cleared.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * Refreshes the card data and invalidates the survival cache; each step logs its own failure.
 */
class ForegroundRefresh(
    private val viewModel: TensorSniperViewModel2,
) {
    suspend operator fun invoke() {
        try {
            this.viewModel.cardRepository.fetchAndUpdate()
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine stops instead of logging it as a
            // failure.
            if (e is CancellationException) throw e
            Log.w(
                "MainViewModel.onForeground",
                "cardRepository.fetchAndUpdate failed",
                e,
            )
        }
        try {
            this.viewModel.survivalRepository.clearCache()
        } catch (e: Exception) {
            Log.w(
                "MainViewModel.onForeground",
                "survivalRepository.invalidateCache failed",
                e,
            )
        }
    }
}

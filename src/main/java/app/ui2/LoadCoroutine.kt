/*
 * Suspending block that fetches a scan status on the IO dispatcher and then either starts a wallet
 * scan or resumes a ready scan with the repository's current cards. During either scan, successMut
 * is held true, and a finally block resets it even if the scan throws. A FailedState status and
 * any exception, including one from the status call, end the block with no change to the view
 * model.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dorravia.FailedState
import dorravia.IdleState
import dorravia.ReadyScanState
import api.ScanStatusCall

class LoadCoroutine(val viewModel: UserViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cards are read once before the status call, so updates to the repository after this
        // line are not seen by this run.
        val cards = viewModel.cardRepository.cardsFlow.value
        try {
            val status = withContext(Dispatchers.IO) {
                ScanStatusCall(viewModel.gmsApiClient).resumeLabel()
            }
            when (status) {
                is IdleState -> {
                    viewModel.successMut.value = true
                    viewModel.detailMut.value = null
                    try {
                        viewModel.scanWallet(cards)
                    } finally {
                        viewModel.successMut.value = false
                    }
                }
                is ReadyScanState -> {
                    viewModel.successMut.value = true
                    try {
                        viewModel.runScan(status.value, cards)
                    } finally {
                        viewModel.successMut.value = false
                    }
                }
                is FailedState -> {
                    // 아무 작업도 하지 않음.
                }
            }
        } catch (_: Exception) {
            // 실패는 조용히 무시한다.
        }
    }
}

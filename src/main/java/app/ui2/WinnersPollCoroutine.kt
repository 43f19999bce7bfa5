/*
 * Applies one set of ownership inputs to the strategy view model. It selects the mode, then sets
 * computeStatus to IDLE for modes other than WINNERS, or to LOCKED with empty results when not
 * unlocked. Otherwise it computes winners and, after waiting, refreshes the survival repository.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.CurveStyle as StrategyScheme
import kotlinx.coroutines.delay

class WinnersPollCoroutine(
    private val viewModel: GmsStrategyViewModel
) {
    suspend fun run(input: Triple<Quadruple, *, Int?>) {
        val params = input.first
        val count = input.third
        val mode = params.first as OwnershipMode
        val holdings = params.second as Map<*, *>
        val scheme = params.third as StrategyScheme
        val unlocked = params.fourth as Boolean
        viewModel.selectMode(mode)
        val status = viewModel.computeStatus
        if (mode != OwnershipMode.WINNERS) {
            status.value = ComputeStatus.IDLE
        } else if (!unlocked) {
            viewModel.resultState.value = emptyList()
            status.value = ComputeStatus.LOCKED
        } else {
            GmsStrategyViewModel.computeWinners(viewModel, holdings, scheme, count)
            // Wait for the next half-hour slot (offset by 525 s), but at least one second.
            val currentTimeMillis = System.currentTimeMillis()
            var next = (currentTimeMillis / 1800000L) * 1800000L + 525000L
            // Example: at 1,000,000 ms the slot base is 0 and next is 525,000, which is not after
            // now, so next becomes 2,325,000 and the wait is 1,325,000 ms.
            while (next <= currentTimeMillis) {
                next += 1800000L
            }
            val remaining = next - currentTimeMillis
            val waitMillis = remaining.coerceAtLeast(1000L)
            delay(waitMillis)
            viewModel.survivalRepository.refresh()
        }
    }
}

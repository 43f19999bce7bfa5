/*
 * Suspends until busyFlow emits false, returning that false value.
 */
package app.ui2

import kotlinx.coroutines.flow.first

internal class StateFlowFirstCollector(private val viewModel: TensorSniperViewModel) {
    suspend operator fun invoke() = viewModel.tensorRepository.busyFlow.first { !it }
}

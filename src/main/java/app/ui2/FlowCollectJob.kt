package app.ui2

import kotlin.jvm.internal.C_2

private class FlowCollectJob(
    private val viewModel: GmsStrategyViewModel,
) {
    suspend operator fun invoke() {
        // Each run gives the collector a fresh holder that is not shared between runs.
        val current = C_2()
        viewModel.sharedFlow.collect(StateCollector(current, viewModel, 1))
    }
}

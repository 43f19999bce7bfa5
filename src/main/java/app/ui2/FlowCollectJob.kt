/*
 * Collects the view model's shared flow through a StateCollector given a fresh ObjectRef holder
 * whose element starts as null.
 */
package app.ui2

import kotlin.jvm.internal.Ref

private class FlowCollectJob(
    private val viewModel: GmsStrategyViewModel,
) {
    suspend operator fun invoke() {
        val current = Ref.ObjectRef<Any?>()
        viewModel.sharedFlow.collect(StateCollector(current, viewModel, 1))
    }
}

/*
 * Copies the ticker returned by readSelectedTicker on applyTraitScopeResult into
 * selectedTickerFlow, replacing any current value each time it runs.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal final class LoadPriceContinuation(
    private val viewModel: TensorSniperViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val flow = viewModel.selectedTickerFlow
        flow.value = viewModel.applyTraitScopeResult.readSelectedTicker()
    }

}

/*
 * Copies each tier emitted by the repository's updates flow into currentTier, skipping the first
 * emission.
 */
package app.ui2

import kotlinx.coroutines.flow.drop

private class ObserveDropFirst(
    private val viewModel: TierViewModel,
) {
    suspend operator fun invoke() {
        viewModel.tierRepository.updates
            .drop(1)
            .collect { tier ->
                viewModel.currentTier = tier
            }
    }
}

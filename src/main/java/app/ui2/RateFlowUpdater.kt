/*
 * Sets pickedState to the result of loadPicked; exceptions reach the caller.
 */
package app.ui2

internal class RateFlowUpdater(
    private val viewModel: GmsStrategyViewModel
) {
    public suspend fun update() {
        viewModel.pickedState.value = viewModel.cardRepository.loadPicked();
    }
}

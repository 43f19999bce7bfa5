package app.ui.actions

import app.ui2.BiddingRepository
import app.ui2.TokenTransaction

/**
 * The button of the listed card's two-step sale (SettingsContentLambda, either layout [mode]): it
 * goes ahead with [state], delisting the card and then selling it into the best offer, while that
 * two-step is still the one pending.
 */
internal class ActionClickHandler(
    private val mode: Int,
    private val state: TokenTransaction,
    private val viewModel: BiddingRepository,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.pendingFlow.value == state) viewModel.onProceedTwoStepAccept()
    }
}

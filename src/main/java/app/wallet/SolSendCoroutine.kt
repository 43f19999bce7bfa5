/*
 * Selects "SOL" through the callback when a set of conditions all hold.
 */
package app.wallet

import api.UnclaimedRewardsSuccess
import api.PayOptions
import app.lambdas.CallbackLambda

private class SolSendCoroutine(
    private val wallet: UnclaimedRewardsSuccess?,
    private val account: PayOptions?,
    private val isBusy: Boolean,
    private val network: String?,
    private val onSelect: CallbackLambda,
) {
    fun run() {
        // Any null wallet or account, a busy flag, or any other network including null returns
        // without calling onSelect.
        if (wallet == null || account == null || isBusy || network != "SKR") return
        onSelect("SOL")
    }
}

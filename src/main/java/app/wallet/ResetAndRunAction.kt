/*
 * Resets the wallet view model and then runs the supplied action; every index value, including
 * ones outside 0 to 2, takes this same path, so reset always comes before action.
 */
package app.wallet

import app.tournament.WalletViewModel

class ResetAndRunAction(private val viewModel: WalletViewModel, private val action: () -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) { 0 -> {
            viewModel.reset()
            action()
        }
        1 -> {
            viewModel.reset()
            action()
        }
        2 -> {
            viewModel.reset()
            action()
        }
        else -> {
            viewModel.reset()
            action()
        } }
    }
}

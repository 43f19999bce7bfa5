/*
 * Prepares the wallet view model when the claim dialog opens: a status still in BuildingStatus is
 * logged and reset, then connect runs, the error is cleared, and a RefreshWalletStatus job starts
 * on viewModelScope rather than on the scope passed in.
 */
package app.wallet

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.tournament.BuildingStatus
import app.tournament.RefreshWalletStatus
import app.tournament.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClaimDialogOpenHandler(private val viewModel: WalletViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.statusMutable.value is BuildingStatus) {
            Log.w("TournamentClaim", "clearing stranded Building on dialog open")
            viewModel.reset()
        }
        viewModel.connect()
        viewModel.errorMutable.value = null
        viewModel.viewModelScope.launch(block = RefreshWalletStatus(viewModel))
    }
}

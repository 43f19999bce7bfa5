/*
 * Click callback whose action depends on kind. Kind 0 shows a submitting state with the track
 * title and launches a delist coroutine for the mint, kind 1 starts a snipe on the mint, and any
 * other kind adds the mint to the tier flow. Every branch clears the loading state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.market.UserListing
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClickHandler(private val viewModel: TensorSniperViewModel, private val track: UserListing, private val loadingState: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                loadingState.value = null
                val tokenMint = track.mint
                val tokenTitle = track.getDisplayTitle()
                // Set before the launch, so anything the delist coroutine later writes to
                // cancelFlow cannot be overwritten by this value.
                viewModel.cancelFlow.value = SubmittingState9(tokenTitle)
                viewModel.viewModelScope.launch { DelistCoroutine(viewModel, tokenMint, tokenTitle).run() }
            }
            1 -> {
                loadingState.value = null
                val schematicMint = track.mint
                viewModel.beginSnipe(schematicMint)
            }
            else -> {
                val schematicMint = track.mint
                viewModel.tierMutableFlow.update { it.plus(schematicMint) }
                loadingState.value = null
            }
        }
    }
}

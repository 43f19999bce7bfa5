/*
 * Starts refreshAll in a new coroutine on the view model's scope and returns at once without
 * waiting for it.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class LaunchRefreshCoroutine(
    private val viewModel: DeckViewModel,
) {
    operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.refreshAll()
        }
    }
}

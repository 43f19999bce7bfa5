package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts a refresh in the view model's scope unless one is already loading.
internal class StartIfIdleAction(
    private val viewModel: SortViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The refresh is launched in viewModelScope, not the passed scope, so it outlives the
        // caller.
        if (!viewModel._loading.value) {
            viewModel.viewModelScope.launch {
                viewModel.refresh()
            }
        }
    }
}

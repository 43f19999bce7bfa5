/*
 * Launches SelectionStartup in the view model's scope rather than in the given scope, so the work
 * is not a child of the caller's coroutine, and this returns without waiting for it.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import app.ui2.SelectionStartup
import app.ui2.SelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartupCoroutine(
    val owner: SelectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        vm.viewModelScope.launch(
            block = SelectionStartup(vm),
        )
    }
}

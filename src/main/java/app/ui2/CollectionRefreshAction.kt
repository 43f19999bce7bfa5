/*
 * Mode 0 resets selectedState to false and increments viewModel.counterFlow; any other mode passes
 * the selected set to applySelection.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class CollectionRefreshAction(val viewModel: TensorSniperViewModel, val selectedState: MutableState<Any?>, val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            selectedState.value = false
            viewModel.counterFlow.value = viewModel.counterFlow.value + 1
        } else {
            // Any non-Set value here throws ClassCastException.
            val selected = selectedState.value as Set<*>
            viewModel.applySelection(selected.toList())
        }
    }
}

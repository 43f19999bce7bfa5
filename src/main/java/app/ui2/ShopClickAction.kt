/*
 * Maps an integer action code to one ShopViewModel operation, so a single class can serve as many
 * distinct click handlers.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShopClickAction(
    private val viewModel: ShopViewModel,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.selectToken("skr")
            1 -> viewModel.selectToken("sol")
            2 -> viewModel.selectedDetail.value = null
            3 -> viewModel.refresh()
            4 -> viewModel.clearSelection()
            5 -> viewModel.previewDetail.value = null
            // Import here and export under code 8 launch only when their progress flag is false,
            // so repeated taps while one is running are ignored.
            6 -> if (!viewModel.importProgress.value) {
                viewModel.viewModelScope.launch { viewModel.runImport() }
            }
            7 -> viewModel.previewMode.value = null
            8 -> if (!viewModel.exportProgress.value) {
                viewModel.viewModelScope.launch { viewModel.runExport() }
            }
            9 -> {
                viewModel.resultMessage.value = null
                viewModel.serviceFilter.value = null
            }
            else -> viewModel.activeAction.value = null
        }
    }
}

package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tensor.AccountRepository
import app.tensor.WatcherRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TierWatcherViewModel(
    private val watcherRepository: WatcherRepository,
    tierRepository: AccountRepository,
) : ViewModel() {

    val watcherState = watcherRepository.state

    /**
     * Both collections run in viewModelScope, so they stop when this ViewModel is cleared.
     */
    init {
        watcherRepository.updates
            .onEach {
            }
            .launchIn(viewModelScope)

        tierRepository.updates
            .onEach {
            }
            .launchIn(viewModelScope)
    }
}

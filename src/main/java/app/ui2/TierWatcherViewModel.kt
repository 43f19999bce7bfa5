package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tensor.AccountRepository
import app.tensor.KeyedLoader
import app.tensor.WatcherRepository
import app.tensor.postBids
import app.watcher.WatcherMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
                messages.update { list -> list + it }
            }
            .launchIn(viewModelScope)

        tierRepository.updates
            .onEach {
            }
            .launchIn(viewModelScope)
    }

    /** The watcher's messages, oldest first. */
    val messages = MutableStateFlow<List<WatcherMessage>>(emptyList())

    /** A message the user tapped is read: its status row is no longer highlighted. */
    fun markRead(message: WatcherMessage) = messages.update { list -> list.map { if (it.id == message.id) it.copy(isRead = true) else it } }

    /** Reads the watcher set again and checks the watchers that are due. */
    fun refresh() = viewModelScope.launch { runCatching { watcherRepository.refresh() } }

    /** Turns the watcher for [bidStatePda] on across [tickers], checked every [intervalMinutes]. */
    fun watch(bidStatePda: String, tickers: List<String>, intervalMinutes: Int) = viewModelScope.launch {
        runCatching { watcherRepository.postBids(bidStatePda, intervalMinutes, true, tickers) }
        runCatching { watcherRepository.sync() }
    }

    /** Turns the watcher for [bidStatePda] off: the backend drops its config. */
    fun unwatch(bidStatePda: String) = viewModelScope.launch {
        KeyedLoader(watcherRepository, bidStatePda).run()
        runCatching { watcherRepository.sync() }
    }
}

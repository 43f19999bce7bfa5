package app.tensor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Three event streams.
 *
 * Each flow has `replay = 0, extraBufferCapacity = 1`.
 */
class EventFlows {
    /**
     * No replay, so events sent while nothing collects are lost. The one buffer slot lets one
     * event pass without suspending while a collector is busy.
     */
    val clicks = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val clickEvents: SharedFlow<Unit> = clicks.asSharedFlow()

    val refreshes = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)
    val refreshEvents: SharedFlow<String> = refreshes.asSharedFlow()

    val errors = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val errorEvents: SharedFlow<Unit> = errors.asSharedFlow()

    /** The 401 signal ([clickEvents]) under the name the session observer (app.ui2.StateObserver) collects. */
    val flow: SharedFlow<Unit> get() = clickEvents

    /** The ban message ([refreshEvents]) under the name the main view model's collectors (StateFlowCollector kinds 1 and 2) read it by. */
    val events: SharedFlow<String> get() = refreshEvents
}

package app.tensor

import kotlinx.coroutines.flow.MutableStateFlow

/** [RefreshMode] under the name StateCleanupJob imports it by. */
typealias StoreMode = RefreshMode

/** [ModeStore]'s flows with their element types: the mode, and the modes saved while a screen holds RELAXED. */
@Suppress("UNCHECKED_CAST")
class RefreshModeFlows(store: ModeStore) {
    val modeState = store.modeState as MutableStateFlow<RefreshMode>
    val fallbackState = store.fallbackState as MutableStateFlow<List<RefreshMode>>
    /** [modeState] under the name SetManualModeSuspend writes the mode by. */
    val mode get() = modeState
}

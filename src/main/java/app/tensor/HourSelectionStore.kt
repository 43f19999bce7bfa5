package app.tensor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HourSelectionStore(private val tierRepository: AccountRepository) {
    private val selectedHourState = MutableStateFlow(0)
    val selectedHour: StateFlow<Int> = selectedHourState
    /** The market panel's selected tickers (the cards picked for a snipe). */
    val selectedTickers = MutableStateFlow<Set<String>>(emptySet())
    /** [selectedTickers] under the name the sniper's actions (ActionLambda) read. */
    val selected get() = selectedTickers
    /** [selectedTickers] under the name DialogCallbackReference (case 9) clears. */
    val items get() = selectedTickers
    /** [selectedTickers] under the name a bid row's start prompt (BidActionLambda kind 1) reads. */
    val selection get() = selectedTickers
    private val snapshotState = MutableStateFlow<FlagSnapshot?>(null)
    val snapshot: StateFlow<FlagSnapshot?> = snapshotState
    val entries = MutableStateFlow<List<Any>>(emptyList())
    val maxHour: Int
        get() = tierRepository.tierInfo.value.maxHours.coerceIn(0, 144)

    fun setHour(hour: Int) {
        val clampedHour: Int = clampHour(hour)
        selectedHourState.value = clampedHour
        val snapshot: FlagSnapshot? = snapshotState.value
        // Moving to any hour other than the recorded target drops the undo snapshot.
        if (snapshot != null && clampedHour != snapshot.targetHour) {
            snapshotState.value = null
        }
    }

    fun recordHour(kind: SeekType, hour: Int) {
        val clampedTarget: Int = clampHour(hour)
        val snapshot: FlagSnapshot? = snapshotState.value
        // Repeated seeks keep the first previousHour, so one revert returns to the hour before the
        // whole chain.
        val previousHour: Int = if (snapshot != null) snapshot.previousHour else selectedHourState.value
        snapshotState.value = FlagSnapshot(previousHour, clampedTarget, kind, System.currentTimeMillis())
        selectedHourState.value = clampedTarget
    }

    fun revertRecentHour(): Boolean {
        val snapshot: FlagSnapshot = snapshotState.value ?: return false
        // The snapshot is used up even when it is too old to revert.
        snapshotState.value = null
        // 300000 ms is five minutes.
        val withinFiveMinutes: Boolean = System.currentTimeMillis() - snapshot.capturedAtMs <= 300000L
        return if (withinFiveMinutes) {
            // Clamped again because maxHour may have dropped since capture.
            selectedHourState.value = clampHour(snapshot.previousHour)
            true
        } else {
            false
        }
    }

    /** A seek to one end of the horizon (AppViewModel's hour cases): [recordHour]. */
    fun update(kind: SeekType, hour: Int) = recordHour(kind, hour)

    /** An hour as the selected index: clamped like [setHour]. */
    fun toIndex(hour: Int): Int = clampHour(hour)

    fun clampHour(hour: Int): Int {
        return hour.coerceIn(0, maxHour)
    }
}

/*
 * Routes each emitted value by a fixed kind number to one of six handlers that write the
 * TensorSniperViewModel2's mutable state, refresh it, or start and stop its polling job; the kind
 * decides what type the value is cast to.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.tier.TierInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collector for the view model's flows; [kind] selects which handler runs. */
class StateFlowCollector(
    private val owner: TensorSniperViewModel2,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Refreshes only when an error message is set and the selection isn't
                // DefaultInstance; the emitted value is ignored.
                if (owner.mutableErrorMessage.value != null && owner.mutableSelection.value !is DefaultInstance) { owner.refresh() }
            }
            1 -> {
                // A null or non-String emission throws here, before the refresh check.
                owner.mutableSubmitError.value = value as String
                if (owner.mutableErrorMessage.value != null && owner.mutableSelection.value !is DefaultInstance) { owner.refresh() }
            }
            2 -> {
                owner.mutableCancelling.value = true
            }
            3 -> {
                value as TierInfo
                // Only the first character is uppercased; for example, a name "silver" becomes
                // "Silver".
                owner.mutableStatusLabel.value = value.tier.name.replaceFirstChar { it.uppercaseChar() }
            }
            4 -> processState(value as TierInfo)
            else -> if (value as Boolean) {
                val repository = owner.forecastModeRepository
                val now = System.currentTimeMillis()
                // The reset, the resumedAt move and update all use one timestamp under the
                // repository's lock.
                synchronized(repository) {
                    repository.elapsedMillis = 0L
                    if (repository.resumedAt != null) {
                        repository.resumedAt = now
                    }
                    repository.update(now)
                }
                // The previous job is cancelled before its reference is replaced.
                owner.pollingJob?.cancel()
                owner.pollingJob = owner.viewModelScope.launch { OracleHeartbeatLoop(owner)() }
            } else {
                owner.pollingJob?.cancel()
                owner.pollingJob = null
            }
        }
    }

    /**
     * Publishes only rises; with last index 1, ordinal 2 is published, while 1 or 0 changes
     * nothing.
     */
    private suspend fun processState(
        info: TierInfo) {
        val currentOrdinal = info.tier.ordinal
        if (owner.lastTierIndex < 0) {
            // First state: record the baseline without publishing the tier.
            owner.lastTierIndex = currentOrdinal
            try { owner.prefs.saveTierLevelValue(currentOrdinal) } catch (e: Exception) { if (e is CancellationException) throw e /* write failure is ignored */ }
        } else if (currentOrdinal > owner.lastTierIndex) {
            // Tier increased: record, persist and publish it.
            owner.lastTierIndex = currentOrdinal
            try { owner.prefs.saveTierLevelValue(currentOrdinal) } catch (e: Exception) { if (e is CancellationException) throw e /* write failure is ignored */ }
            owner.mutableSubmitResult.value = info.tier
        }
    }
}

/*
 * Watches the holder's tiers as an afterOfTier flag, with a null tier counting as false, and calls
 * onTierChanged only when the flag changes after the first value.
 */
package app.ui2

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Distinct by afterOfTier. */
private class ModeWatchCollector(private val themeHolder: ListingViewModel) {
    suspend fun run() {
        var lastTier = -1
        themeHolder.tiers
            .map { it?.afterOfTier ?: false }
            .distinctUntilChanged()
            .collect { afterOfTier ->
                val tier = if (afterOfTier) 1 else 0
                if (lastTier != -1 && lastTier != tier) {
                    themeHolder.onTierChanged(afterOfTier)
                }
                lastTier = tier
            }
    }
}

/*
 * Enters comparison mode once while busy is false, then launches a polling refresh job on every
 * call, even when busy.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.animation.HorizonOffsets
import kotlinx.coroutines.launch

class ComparisonInitCoroutine(private val model: CardViewModel) {
    fun run() {
        if (!model.busy) {
            model.busy = true
            model.viewMode.value = ViewMode.COMPARISON
            val maxHour = model.tiers.value.maxHours
            var selectedOffset: Int? = null
            for (offset in 0..5) {
                // Keeps the last offset that fits, so it ends as the largest of 0 to 5 whose hours
                // are within maxHours.
                if (HorizonOffsets.offsetHours(offset).toInt() <= maxHour) selectedOffset = offset
            }
            if (selectedOffset != null) {
                // Offset 2 selects index 72.
                model.selectIndex((selectedOffset + 1) * 24)
            }
        }
        model.viewModelScope.launch { PollingRefreshJob(model)() }
    }
}

package app.animation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Cycles [currentIndex] through 1..4, waiting the configured delay before each step. */
suspend fun AutoCycleCoroutine(animationsEnabled: MutableState<BarStyle>, currentIndex: MutableState<Int>) {
    // The first change comes only after a full delay.
    delay(animationsEnabled.value.cycleDelayMs)
    while (true) {
        // This steps 1→2→3→4→1. A value of 0 becomes 1.
        currentIndex.value = currentIndex.value % 4 + 1
        // The delay is read again on every step, so a new BarStyle applies from the next wait.
        delay(animationsEnabled.value.cycleDelayMs)
    }
}

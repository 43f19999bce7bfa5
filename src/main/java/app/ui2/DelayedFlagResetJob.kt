package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * If [flag] is set, waits 15 s and then clears it.
 */
class DelayedFlagResetJob(
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (flag.value) {
            // If the coroutine is cancelled during this wait, the flag stays set.
            delay(15000L)
            flag.value = false
        }
    }
}

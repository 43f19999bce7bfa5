package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Updates [clock] with the current time once per second until cancelled.
 */
class ClockTickCoroutine(val clock: MutableState<Long>) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        // Waits first, so the clock's first update comes one second after start.
        delay(1000L)
        while (true) {
            clock.value = System.currentTimeMillis()
            delay(1000L)
        }
    }
}

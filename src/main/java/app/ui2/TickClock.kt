package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class TickClock(
    private val window: MutableState<Long>,
) : suspend (CoroutineScope) -> Unit {
    /** As drawPagedList starts it for its LaunchedEffect: the clock state and the (unused) completion. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(window: MutableState<*>, completion: Any?) : this(window as MutableState<Long>)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        while (true) {
            // This loop never returns. It stamps the time every second until it is cancelled.
            kotlinx.coroutines.delay(1_000L)
            window.value = System.currentTimeMillis()
        }
    }
}

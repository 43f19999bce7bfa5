/*
 * Counts a MutableState down once per second by a step of delay, floored at 1, until the next step
 * would go negative, then sets it to zero. With initialSeconds 5 and delay 2 the state reads 5, 3,
 * 1, 0, one second apart.
 */
package app.animation

import androidx.compose.runtime.MutableState

class CountdownCoroutine(
    private val countdown: MutableState<Long>,
    private val initialSeconds: Long,
    private val running: Boolean,
    private val delay: Long,
) {

    suspend fun run() {
        countdown.value = initialSeconds
        if (!running) return
        var seconds = delay.coerceAtLeast(1L)
        kotlinx.coroutines.delay(1000)
        while (true) {
            val t2 = countdown.value - seconds
            if (t2 < 0L) break
            countdown.value = t2
            kotlinx.coroutines.delay(1000)
        }
        countdown.value = 0L
    }
}

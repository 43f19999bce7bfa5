/*
 * Broadcasts ChartLambda events. Up to 16 wait in the buffer, the oldest is dropped on overflow,
 * and so emit never suspends.
 */
package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {
    val events = MutableSharedFlow<ChartLambda>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun publish(event: ChartLambda) { events.emit(event) }
    fun tryPublish(event: ChartLambda) { events.tryEmit(event) }
}

/*
 * Backs both the read and write sides of the channel with one shared flow, so every active
 * collector of events sees each emitted event.
 */
package app.events

import flow.FlowEmitter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow

class SharedEventChannel : EventChannel {
    /**
     * There is no replay, and up to 16 extra events are buffered. When the buffer is full, the
     * oldest is dropped instead of making the emitter wait.
     */
    override val events: FlowEmitter<Event> =
        MutableSharedFlow<Event>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override suspend fun emit(event: Event) = events.emit(event)

    override fun tryEmit(event: Event): Boolean = events.tryEmit(event)
}

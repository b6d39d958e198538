package socketclient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The app's socket connection: emits events and turns incoming events into flows.
 */
interface SocketClient {
    fun connect()

    fun disconnect()

    /**
     * Returns nothing, so the caller gets no confirmation that the event was delivered.
     */
    fun <T> emit(event: String, data: T)

    /**
     * Emits defualt first, then every event parsed with parse, for as long as it is collected.
     */
    fun <T> eventFlow(event: String, parse: suspend (Array<Any?>) -> T, defualt: T): Flow<T>

    /**
     * Only the parsed events, without a starting value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> receive(event: String, parse: suspend (Array<Any?>) -> T): Flow<T> =
        eventFlow<Any?>(event, parse, NoEvent).filter { it !== NoEvent }.map { it as T }
}

/**
 * The starting value receive drops.
 */
private object NoEvent

/*
 * An EventSource that can also publish events, by suspending emit or by tryEmit, which returns a
 * success flag.
 */
package app.events

interface EventChannel : EventSource {
    suspend fun emit(event: Event)

    fun tryEmit(event: Event): Boolean
}

/*
 * The read side of events: it exposes one Flow of Event for collectors.
 */
package app.events

import flow.Flow

interface EventSource {
    val events: Flow<Event>
}

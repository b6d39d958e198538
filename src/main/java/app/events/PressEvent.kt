/*
 * The press event types. PressData holds a timestamp in milliseconds, and PressUp and PressDown
 * each wrap one PressData.
 */
package app.events

sealed interface PressEvent : Event {

    class PressData(val timestampMillis: Long) : PressEvent

    class PressUp(
        val press: PressData,
    ) : PressEvent

    class PressDown(
        val press: PressData,
    ) : PressEvent
}

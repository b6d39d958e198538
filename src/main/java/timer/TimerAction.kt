/*
 * Pairs a timer event type with a time value that may be null.
 */
package timer

import work.connect.w.feature.common.chats.timer.ui.info.model.EventType

data class TimerAction(
    val eventType: EventType,
    val time: Long?
)

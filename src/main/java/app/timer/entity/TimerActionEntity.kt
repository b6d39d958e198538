/*
 * Couples a timer event type with a time value that may be null.
 */
package app.timer.entity

import work.connect.w.feature.common.chats.timer.domain.entity.EventTypeEntity

data class TimerActionEntity(
    val eventType: EventTypeEntity,
    val time: Long?
)

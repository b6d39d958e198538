/*
 * Converts a timer action between entity and UI forms, passing time through unchanged and
 * translating the event kind through the injected EventTypeEntityMapper.
 */
package chat.mapper

import app.result2.Converter
import app.result2.Mapper
import app.timer.entity.TimerActionEntity
import timer.TimerAction

class TimerEventEntityMapper(
    private val eventTypeEntityMapper: EventTypeEntityMapper
) : Mapper<TimerActionEntity, TimerAction>,
    Converter<TimerAction, TimerActionEntity> {

    override fun map(item: TimerActionEntity): TimerAction = TimerAction(
        eventType = eventTypeEntityMapper.toUiModel(item.eventType),
        time = item.time
    )

    fun toEntity(item: TimerAction): TimerActionEntity = TimerActionEntity(
        eventType = eventTypeEntityMapper.toEntity(item = item.eventType),
        time = item.time
    )

    /**
     * convert simply forwards to toEntity, so both entry points produce the same
     * TimerActionEntity.
     */
    override fun convert(item: TimerAction): TimerActionEntity = toEntity(item)
}

/*
 * Translates timer actions both ways between model and entity and hands the event type to
 * EventTypeModelMapper.
 */
package app.order.mapper

import app.result2.Converter
import app.result2.Mapper
import app.timer.entity.TimerActionEntity
import app.timer.model.TimerActionModel
import work.connect.w.feature.common.chats.timer.data.model.EventTypeModel

class TimerEventModelMapper(
    private val eventTypeModelMapper: EventTypeModelMapper
) :
    Mapper<TimerActionModel, TimerActionEntity>,
    Converter<TimerActionEntity, TimerActionModel> {

    /**
     * A null event type counts as STOP and a null time counts as 0.
     */
    override fun map(item: TimerActionModel) =
        TimerActionEntity(
            eventType = eventTypeModelMapper.map(item.eventType ?: EventTypeModel.STOP),
            time = item.time ?: 0,
        )

    /**
     * The entity side is passed through unchanged, and only the event type is converted back to
     * its model constant.
     */
    override fun convert(item: TimerActionEntity) =
        TimerActionModel(
            eventType = eventTypeModelMapper.convert(item.eventType),
            time = item.time,
        )
}

/*
 * Translates timer event kinds between EventTypeEntity and the UI EventType, each case going to
 * the same-named case in the other type. map delegates to toUiModel and convert delegates to
 * toEntity, so the interface methods and the named functions give identical results.
 */
package chat.mapper

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.chats.timer.domain.entity.EventTypeEntity
import work.connect.w.feature.common.chats.timer.ui.info.model.EventType

class EventTypeEntityMapper : Mapper<EventTypeEntity, EventType>,
    Converter<EventType, EventTypeEntity> {
    override fun map(item: EventTypeEntity): EventType = toUiModel(item)

    /**
     * Used as an expression, this when must cover every EventType case, so a new case without a
     * branch here stops compilation and keeps both types in step; toUiModel below has the same
     * property in reverse.
     */
    fun toEntity(item: EventType): EventTypeEntity = when (item) {
        EventType.Start -> EventTypeEntity.Start
        EventType.Stop -> EventTypeEntity.Stop
        EventType.Pause -> EventTypeEntity.Pause
        EventType.AddApprove -> EventTypeEntity.AddApprove
        EventType.AddPropose -> EventTypeEntity.AddPropose
        EventType.AddRefuse -> EventTypeEntity.AddRefuse
        EventType.Continue -> EventTypeEntity.Continue
    }

    override fun convert(item: EventType): EventTypeEntity = toEntity(item)

    fun toUiModel(item: EventTypeEntity): EventType = when (item) {
        EventTypeEntity.Start -> EventType.Start
        EventTypeEntity.Stop -> EventType.Stop
        EventTypeEntity.Pause -> EventType.Pause
        EventTypeEntity.AddApprove -> EventType.AddApprove
        EventTypeEntity.AddPropose -> EventType.AddPropose
        EventTypeEntity.AddRefuse -> EventType.AddRefuse
        EventTypeEntity.Continue -> EventType.Continue
    }
}

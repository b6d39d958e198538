/*
 * Gives a two-way, one-to-one mapping between the seven event type model constants and the entity
 * objects, so map and convert reverse each other.
 */
package app.order.mapper

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.chats.timer.data.model.EventTypeModel
import work.connect.w.feature.common.chats.timer.domain.entity.EventTypeEntity

class EventTypeModelMapper:
    Mapper<EventTypeModel, EventTypeEntity>,
    Converter<EventTypeEntity, EventTypeModel> {

    /**
     * This when is an expression with no else branch, so it must stay exhaustive; adding a
     * constant to EventTypeModel stops compilation until a branch is added here.
     */
    override fun map(item: EventTypeModel) =
        when (item) {
            EventTypeModel.START -> EventTypeEntity.Start
            EventTypeModel.STOP -> EventTypeEntity.Stop
            EventTypeModel.PAUSE -> EventTypeEntity.Pause
            EventTypeModel.ADD_APPROVE -> EventTypeEntity.AddApprove
            EventTypeModel.ADD_PROPOSE -> EventTypeEntity.AddPropose
            EventTypeModel.ADD_REFUSE -> EventTypeEntity.AddRefuse
            EventTypeModel.CONTINUE -> EventTypeEntity.Continue
        }

    /**
     * This is also an exhaustive when without else, so any new EventTypeEntity case needs a branch
     * here and a matching one in map to keep both directions symmetric.
     */
    override fun convert(item: EventTypeEntity) =
        when (item) {
            EventTypeEntity.Start -> EventTypeModel.START
            EventTypeEntity.Stop -> EventTypeModel.STOP
            EventTypeEntity.Pause -> EventTypeModel.PAUSE
            EventTypeEntity.AddApprove -> EventTypeModel.ADD_APPROVE
            EventTypeEntity.AddPropose -> EventTypeModel.ADD_PROPOSE
            EventTypeEntity.AddRefuse -> EventTypeModel.ADD_REFUSE
            EventTypeEntity.Continue -> EventTypeModel.CONTINUE
        }

}

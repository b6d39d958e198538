/*
 * Translates each data-layer timer action type into the domain entity of the same name, one case
 * to one case.
 */
package app.chat.timer

import app.result2.Mapper
import work.connect.w.feature.common.chats.common.data.model.timer.TimerActionTypeModel
import work.connect.w.feature.common.chats.common.domain.entity.timer.TimerActionTypeEntity

class TimerActionTypeMapper :
    Mapper<TimerActionTypeModel, TimerActionTypeEntity> {
    override fun map(item: TimerActionTypeModel): TimerActionTypeEntity {
        // The when has no else branch, so it compiles only while it covers every
        // TimerActionTypeModel case. Adding a case to the model therefore forces a matching line
        // here.
        return when (item) {
            TimerActionTypeModel.TimerStarted -> TimerActionTypeEntity.TimerStarted
            TimerActionTypeModel.TimerOnPause -> TimerActionTypeEntity.TimerOnPause
            TimerActionTypeModel.TimerContinued -> TimerActionTypeEntity.TimerContinued
            TimerActionTypeModel.TimerStopped -> TimerActionTypeEntity.TimerStopped
            TimerActionTypeModel.ReadyToStart -> TimerActionTypeEntity.ReadyToStart
        }
    }
}

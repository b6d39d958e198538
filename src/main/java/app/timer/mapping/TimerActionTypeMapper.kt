/*
 * Maps each timer action entity value one to one onto the UI TimerActionType value of the same
 * name.
 */
package app.timer.mapping

import app.result2.Mapper
import work.connect.w.feature.common.chats.common.domain.entity.timer.TimerActionTypeEntity
import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

class TimerActionTypeMapper: Mapper<TimerActionTypeEntity, TimerActionType> {
    override fun map(item: TimerActionTypeEntity): TimerActionType {
        // The when has no else branch, so a new TimerActionTypeEntity value stops compilation here
        // until it gets its own branch.
        return when (item) {
            TimerActionTypeEntity.TimerStarted -> TimerActionType.TimerStarted
            TimerActionTypeEntity.TimerContinued -> TimerActionType.TimerContinued
            TimerActionTypeEntity.TimerStopped -> TimerActionType.TimerStopped
            TimerActionTypeEntity.ReadyToStart -> TimerActionType.ReadyToStart
            TimerActionTypeEntity.TimerOnPause -> TimerActionType.TimerOnPause
        }
    }

}

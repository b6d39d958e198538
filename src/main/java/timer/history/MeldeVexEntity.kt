/*
 * Timer history record: an action type plus start, pause, end, added and total times as Long.
 */
package timer.history

import work.connect.w.feature.common.chats.common.domain.entity.timer.TimerActionTypeEntity

data class MeldeVexEntity(
    val actionType: TimerActionTypeEntity,
    val endTime: Long,
    val pauseTime: Long,
    val startTime: Long,
    val addedTime: Long,
    val totalExecutionTime: Long
)

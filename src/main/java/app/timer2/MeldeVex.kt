package app.timer2

import work.connect.w.feature.common.chats.common.ui.data.timer.TimerActionType

/**
 * Запись в истории таймера.
 */

data class MeldeVex(
    val actionType: TimerActionType,
    val endTime: Long,
    val pauseTime: Long,
    val startTime: Long,
    val addedTime: Long,
    val totalExecutionTime: Long

)

/*
 * Contract for a suspending call that sends a timer action with order parameters and returns the
 * timer response.
 */
package app.network

import app.timer.entity.OrderParamEntity
import app.timer.entity.TimerActionEntity
import app.timer.entity.TimerResponseEntity

interface RequestExecutor {
    suspend fun sendTimerAction(action: TimerActionEntity, params: OrderParamEntity): TimerResponseEntity
}

/*
 * Defines one suspend call that sends a timer action with order parameters and wraps the response
 * in Result2.
 */
package app.meldevex

import app.result2.Result2
import app.timer.entity.OrderParamEntity
import app.timer.entity.TimerActionEntity
import app.timer.entity.TimerResponseEntity

interface TimerActionRepository {

    suspend fun sendTimerAction(
        action: TimerActionEntity,
        params: OrderParamEntity
    ): Result2<TimerResponseEntity>

}

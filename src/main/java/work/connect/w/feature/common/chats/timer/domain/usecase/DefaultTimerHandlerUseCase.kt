/*
 * Turns the repository's timer request into a Result2: a returned response becomes
 * Result2.Success, and any thrown failure is handed to ErrorLogger.
 */
package work.connect.w.feature.common.chats.timer.domain.usecase

import logging.ErrorLogger
import app.result2.Result2
import app.timer.entity.OrderParamEntity
import app.timer.entity.TimerActionEntity
import app.timer.entity.TimerResponseEntity
import app.network.RequestExecutor
import app.meldevex.TimerActionRepository

class DefaultTimerHandlerUseCase(
    private val timerHandlerRepository: RequestExecutor
) : TimerActionRepository {

    override suspend fun sendTimerAction(action: TimerActionEntity, params: OrderParamEntity): Result2<TimerResponseEntity> = runCatching {
        timerHandlerRepository.sendTimerAction(action, params)
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
    )
}

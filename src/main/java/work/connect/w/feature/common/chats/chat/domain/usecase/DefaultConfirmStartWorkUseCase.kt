/*
 * Confirms the start of work on one task of an order through the repository and wraps the
 * resulting task in Result2.Success.
 */
package work.connect.w.feature.common.chats.chat.domain.usecase

import logging.ErrorLogger
import orderrepository.ConfirmStartWorkRepository
import app.chatdomain.GroupRepository
import app.result2.Result2
import app.specialist.model.TaskEntity

class DefaultConfirmStartWorkUseCase(private val confirmStartWorkRepository: ConfirmStartWorkRepository) :
    GroupRepository {

    /**
     * Both ids are passed on as given, and an exception is routed to ErrorLogger.error, whose
     * return value is what the caller receives.
     */
    override suspend fun confirmStartOfWork(orderId: String, taskId: String): Result2<TaskEntity> {
        return runCatching {
            confirmStartWorkRepository.confirmStartOfWork(orderId, taskId)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
        )
    }
}

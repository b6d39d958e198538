/*
 * Completes one task of an order through the completion repository and wraps the returned task in
 * Result2.Success.
 */
package work.connect.w.feature.common.chats.chat.domain.usecase

import logging.ErrorLogger
import orderrepository.CompleteOrderTaskRepository
import app.chatdomain.ChatMemberRepository
import app.result2.Result2
import app.specialist.model.TaskEntity

class DefaultCompleteOrderTaskUseCase(private val completeOrderTaskRepository: CompleteOrderTaskRepository) :
    ChatMemberRepository {

    /**
     * Both ids are passed on as given, and any exception goes to ErrorLogger.error, whose return
     * value becomes the Result2 handed back.
     */
    override suspend fun completeOrderTask(orderId: String, taskId: String): Result2<TaskEntity> {
        return runCatching {
            completeOrderTaskRepository.completeOrderTask(orderId, taskId)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
        )
    }
}

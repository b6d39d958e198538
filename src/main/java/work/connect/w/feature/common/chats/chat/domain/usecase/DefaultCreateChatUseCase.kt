/*
 * Creates a chat by passing the entity straight to the create-chat repository and wrapping the
 * outcome in Result2: a returned ChatState becomes Result2.Success.
 */
package work.connect.w.feature.common.chats.chat.domain.usecase

import app.chatdomain.ChatSettingsRepository
import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import chatrepository.CreateChatRepository
import logging.ErrorLogger
import app.result2.Result2

class DefaultCreateChatUseCase (
    private val createChatRepository: CreateChatRepository,
): ChatSettingsRepository {
    override suspend fun createChat(createChatEntity: CreateChatEntity): Result2<ChatState> {
        // Any exception thrown by the repository call is caught here and given to
        // ErrorLogger.error with the throwable as its last two arguments. That call's return value
        // becomes the result.
        return runCatching {
            createChatRepository.createChat(createChatEntity)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
        )
    }
}

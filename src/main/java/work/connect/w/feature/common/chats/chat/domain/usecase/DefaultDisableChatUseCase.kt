/*
 * Disables a chat by its id through the disable-chat repository and turns the outcome into a
 * Result2 value.
 */
package work.connect.w.feature.common.chats.chat.domain.usecase

import app.chatdomain.ChatInfoRepository
import app.chat.model.DisableChatEntity
import chatrepository.DisableChatRepository
import logging.ErrorLogger
import app.result2.Result2

class DefaultDisableChatUseCase (
    private val disableChatRepository: DisableChatRepository
): ChatInfoRepository {
    /**
     * A returned DisableChatEntity is wrapped in Result2.Success. Any thrown exception goes to
     * ErrorLogger.error, and that call's return value is used as the result.
     */
    override suspend fun disableChat(chatId: String): Result2<DisableChatEntity> {
        return runCatching {
            disableChatRepository.disableChat(chatId)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
        )
    }

}

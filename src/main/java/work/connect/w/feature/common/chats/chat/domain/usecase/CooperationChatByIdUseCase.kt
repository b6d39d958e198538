/*
 * Adapts one item data source to the chat item repository. Fetching a chat by id, marking messages
 * read and sending a message each make one data-source call inside runCatching. A fetched chat is
 * wrapped in Result2.Success, while update and submit results are dropped in favour of
 * Completion.Done.
 */
package work.connect.w.feature.common.chats.chat.domain.usecase

import app.chat.entity.SendMessageEntity
import app.chat.model.CooperationChatEntity
import app.notifications.ItemRepository
import logging.ErrorLogger
import app.result2.Completion
import app.result2.Result2
import sources.ItemDataSource

class CooperationChatByIdUseCase(private val repository: ItemDataSource<CooperationChatEntity>) :
    ItemRepository<CooperationChatEntity> {
    /**
     * Any exception from fetchById goes to ErrorLogger.error, and whatever that call returns
     * becomes this Result2.
     */
    override suspend fun getChatById(p: String): Result2<CooperationChatEntity> {
        return runCatching {
            repository.fetchById(p)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
        )
    }

    /**
     * The id and the list are forwarded to update unchanged. On failure only a fixed label is
     * printed, and the exception itself travels back in Completion.Error.
     */
    override suspend fun readMessage(id: String, value: List<String>): Completion {
        return runCatching {
            repository.update(id, value)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = {
                println("Error in foldUpdate:\n")
                Completion.Error(it)
            }
        )
    }

    override suspend fun sendMessage(value: SendMessageEntity): Completion {
        return runCatching {
            repository.submit(value)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = {
                println("Error in foldUpdate:\n")
                Completion.Error(it)
            }
        )
    }
}

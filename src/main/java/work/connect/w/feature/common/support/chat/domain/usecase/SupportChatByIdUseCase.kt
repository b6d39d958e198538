package work.connect.w.feature.common.support.chat.domain.usecase

import app.chat.entity.SendMessageEntity
import app.notifications.ItemRepository
import app.result2.Completion
import app.result2.Result2
import chats.support.SupportChat
import sources.ItemDataSource

class SupportChatByIdUseCase(
    val repository: ItemDataSource<SupportChat>
): ItemRepository<SupportChat> {
    /**
     * A fetch that throws comes back as Result2.Failure holding the exception, never as a thrown
     * error.
     */
    override suspend fun getChatById(id: String): Result2<SupportChat> {
        return runCatching {
            repository.fetchById(id)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { Result2.Failure(it) }
        )
    }

    /**
     * Any exception from the update becomes Completion.Error, and the updated value is
     * dropped, so callers only learn done or failed.
     */
    override suspend fun readMessage(
        id: String,
        requestBody: List<String>
    ): Completion {
        return runCatching {
            repository.update(id, requestBody)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = { Completion.Error(it) }
        )
    }

    override suspend fun sendMessage(
        request: SendMessageEntity
    ): Completion {
        return runCatching {
            // A failed submit is reported as Completion.Error and is not retried here.
            repository.submit(request)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = { Completion.Error(it) }
        )
    }
}

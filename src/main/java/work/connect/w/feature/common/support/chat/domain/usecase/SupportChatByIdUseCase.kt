package work.connect.w.feature.common.support.chat.domain.usecase

import app.chat.entity.SendMessageEntity
import app.notifications.ItemRepository
import app.result2.Completion
import app.result2.Result2
import model.SupportChat
import sources.ItemDataSource

class SupportChatByIdUseCase(
    val repository: ItemDataSource<SupportChat>
): ItemRepository {
    /**
     * A fetch that throws comes back as Result2.BaseError holding the exception, never as a thrown
     * error.
     */
    override suspend fun getChatById(id: String): Result2<SupportChat> {
        return runCatching {
            repository.fetchById(id)
        }.foldResult(
            onSuccess = { Result2.Success(it) },
            onFailure = { Result2.BaseError(it) }
        )
    }

    /**
     * Any exception from the update becomes Completion.CompletionError, and the updated value is
     * dropped, so callers only learn done or failed.
     */
    override suspend fun readMessage(
        id: String,
        requestBody: List<Any>
    ): Completion {
        return runCatching {
            repository.update(id, requestBody)
        }.foldUpdate(
            onSuccess = { Completion.Done },
            onFailure = { Completion.CompletionError(it) }
        )
    }

    override suspend fun sendMessage(
        request: SendMessageEntity
    ): Completion {
        return runCatching {
            // A failed submit is reported as CompletionError and is not retried here.
            repository.submit(request)
        }.foldUpdate(
            onSuccess = { Completion.Done },
            onFailure = { Completion.CompletionError(it) }
        )
    }
}

/*
 * Exposes support chat deactivation as a ResultFetcher and reports the repository call's outcome
 * as a Result2 value.
 */
package work.connect.w.feature.common.support.chat.domain.usecase

import app.result2.Result2
import remote.ResultFetcher
import repository.DeactivateSupportChatRepository

class DefaultDeactivateSupportChatUseCase(
    private val deactivateSupportChatRepository: DeactivateSupportChatRepository
) : ResultFetcher {

    override suspend fun fetch(chatId: String): Result2<Unit> {
        // Any exception from the repository call becomes Result2.Failure, so callers get a value
        // rather than a thrown error.
        return runCatching {
            deactivateSupportChatRepository.deactivateChat(chatId)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { Result2.Failure(it) }
        )
    }
}

/*
 * Marks a support chat as deactivated by sending a PATCH request with the Ktor client to the
 * question deactivate path, with the chat id appended.
 */
package work.connect.w.feature.common.support.chat.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import repository.DeactivateSupportChatRepository

class DefaultDeactivateSupportChatRepository(
    private val ktorClient: HttpClient
) : DeactivateSupportChatRepository {
    override suspend fun deactivateChat(chatId: String) {
        ktorClient.patch<Unit>(path = "/question/deactivate/" + chatId)
    }
}

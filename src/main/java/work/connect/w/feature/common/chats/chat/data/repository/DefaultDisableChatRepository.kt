/*
 * Disables a chat by sending a PATCH with an empty body to that chat's disable path through the
 * injected Ktor client, then wraps the returned message in a DisableChatEntity.
 */
package work.connect.w.feature.common.chats.chat.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import chat.model.DisableChatModel
import app.chat.model.DisableChatEntity
import chatrepository.DisableChatRepository
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

/**
 * Implementation of disable chat repository
 */
class DefaultDisableChatRepository(
    private val ktorClient: HttpClient
): DisableChatRepository {

    /**
     * Nothing here catches exceptions, so any failure from the request reaches the caller
     * unchanged.
     */
    override suspend fun disableChat(
        chatId: String
    ): DisableChatEntity {
        return ktorClient.request<DisableChatModel> {
            url(
                "http", "localhost", 0, "/chats/$chatId/disable"
            )
            method = HttpMethod.Patch
            body = (
                EmptyContent
            )
        }.let {
            // Only the message field of the response model is carried into the entity.
            DisableChatEntity(
                it.message
            )
        }
    }

}

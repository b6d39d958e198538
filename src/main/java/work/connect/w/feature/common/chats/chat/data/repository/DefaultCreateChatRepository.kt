package work.connect.w.feature.common.chats.chat.data.repository

import app.chat3.ChatModel
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import chat.model.ChatCreateRequestModel
import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import chatrepository.CreateChatRepository
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import work.connect.w.feature.network.data.HttpErrorModel

/**
 * Implementation of create chat repository
 */
class DefaultCreateChatRepository(
    private val ktorClient: HttpClient
): CreateChatRepository {

    override suspend fun createChat(
        request: CreateChatEntity
    ): ChatState {
        return try {
            // The request body carries only orderId and receiverIds from the entity.
            val model = ktorClient.request<ChatModel> {
                url("http", "localhost", 0, "/chats")
                method = HttpMethod.Post
                body = ChatCreateRequestModel(request.orderId, request.receiverIds)
            }
            // A response without an id still yields ChatCreated, holding an empty string rather
            // than null.
            ChatState.ChatCreated(
                model.getId() ?: ""
            )
        } catch (exception: HttpErrorModel) {
            // A response with this status means there is no chat to create
            if (exception.statusCodeModel.value == HttpStatusCode.Conflict.value) {
                // Only the status compared with Conflict (409) maps to NoChat; the result is not
                // ChatCreated.
                ChatState.NoChat
            } else {
                // Every other HTTP error status reaches the caller unchanged.
                throw exception
            }
        }
    }

}

package work.connect.w.feature.common.chats.chat.data.repository

import app.chat3.ChatModel
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import chat.model.ChatCreateRequestModel
import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import mr.CreateChatRepository
import se.o_2
import se.q_2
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
            // The request body carries only participantId and subject from the entity.
            val model = ktorClient.request<ChatModel> {
                url("http", "localhost", 0, "/chats")
                e(o_2.d)
                c(ChatCreateRequestModel(request.participantId, request.subject))
            }
            // A response without an id still yields ChatCreated, holding an empty string rather
            // than null.
            ChatState.ChatCreated(
                model.id ?: ""
            )
        } catch (exception: HttpErrorModel) {
            // A response with this status means there is no chat to create
            if (exception.statusCodeModel.a == q_2.G.a) {
                // Only the status compared with q_2.G maps to NoChat; the result is not
                // ChatCreated.
                ChatState.NoChat
            } else {
                // Every other HTTP error status reaches the caller unchanged.
                throw exception
            }
        }
    }

}

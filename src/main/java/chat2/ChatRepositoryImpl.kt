/*
 * Feeds the socket-driven chat-by-id repository its dependencies and decides which chat entity it
 * yields. All sockets, mappers and storages are passed straight to BaseSocketChatByIdRepository,
 * and only buildChat is overridden. buildChat turns the loaded chat model, plus the live
 * interlocutor and message flows, into a SupportChat.
 */
package chat2

import app.chat.entity.ChatEntity
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import app.chat3.ChatModel
import app.chats.socket.ChatMessagesSocketListener
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import chats.support.SupportChat
import storage.UserDataStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.data.repository.BaseSocketChatByIdRepository
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

class ChatRepositoryImpl(
    socket: MessagesSocket,
    participantSocket: ChatParticipantsSocket,
    ktorClient: HttpClient,
    messageModelMapper: MessageMapper,
    participantModelMapper: ParticipantMapper,
    emitMessagesSocket: ChatMessagesSocketListener,
    userStorage: UserDataStorage,
    messageStorage: BaseMessageStorage,
) : BaseSocketChatByIdRepository(
    socket,
    participantSocket,
    ktorClient,
    messageModelMapper,
    participantModelMapper,
    emitMessagesSocket,
    userStorage,
    messageStorage
) {
    override fun buildChat(
        chatModel: ChatModel,
        interlocutorFLow: Flow<ParticipantModel>,
        messagesFlow: Flow<List<MessageModel>>,
        currentUserRole: UserRoleEntity,
    ): ChatEntity {
        // Missing text fields become empty strings and a missing disabled flag becomes false, so
        // none of these fields is null. The two flows are passed on as they are, not collected
        // here, and the user role goes in positionally as the last argument.
        return SupportChat(
            id = chatModel.id.orEmpty(),
            disabled = chatModel.isDisabled ?: false,
            interlocutor = interlocutorFLow,
            messages = messagesFlow,
            createdBy = chatModel.createdBy.orEmpty(),
            createdAt = chatModel.createdAt.orEmpty(),
            updatedAt = chatModel.updatedAt.orEmpty(),
            taskId = chatModel.taskId.orEmpty(),
            orderId = chatModel.orderId.orEmpty(),
            currentUserRole
        )
    }
}

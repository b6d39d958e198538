/*
 * A support chat repository built on BaseSocketChatByIdRepository. It forwards every constructor
 * dependency unchanged to the base, including the sockets, HTTP client, mappers, listener and both
 * storages. Only some are passed in a different order, matching the base's parameter list. The
 * base owns the socket and storage work, and this class only supplies the override that assembles
 * the final chat object. That object is a SupportChat, built from the ChatModel, the participant
 * flow, the message flow and the user's role.
 */
package supportdata

import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import app.chat3.ChatModel
import app.chats.socket.ChatMessagesSocketListener
import chats.support.SupportChat
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import storage.UserDataStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.data.repository.BaseSocketChatByIdRepository
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

/**
 * The support chat over the same sockets and storage as the cooperation chat; only the built chat
 * differs: a SupportChat, whose id also serves as its chat id.
 */
class SupportChatDataSource(
    messagesSocket: MessagesSocket,
    participantMapper: ParticipantMapper,
    participantsSocket: ChatParticipantsSocket,
    httpClient: HttpClient,
    messageMapper: MessageMapper,
    listener: ChatMessagesSocketListener,
    messageStorage: BaseMessageStorage,
    userDataStorage: UserDataStorage,
) : BaseSocketChatByIdRepository<SupportChat>(
    messagesSocket,
    participantsSocket,
    httpClient,
    messageMapper,
    participantMapper,
    listener,
    userDataStorage,
    messageStorage,
) {
    /**
     * A null id from the ChatModel becomes an empty string for both id and chatId, and a null
     * disabled flag counts as false. For example, a model with id "abc" and no disabled flag
     * yields id = chatId = "abc" and isDisabled = false. Name, avatar and socket id stay empty, so
     * the interlocutor is known only through the participants flow.
     */
    override fun buildChat(
        chat: ChatModel,
        participants: Flow<ParticipantEntity>,
        messages: Flow<List<MessageEntity>>,
        userRole: UserRoleEntity,
    ): SupportChat = SupportChat(
        id = chat.getId() ?: "",
        isDisabled = chat.getIsDisabled() ?: false,
        interlocutor = participants,
        messages = messages,
        firstName = "",
        lastName = "",
        avatar = "",
        socketId = "",
        chatId = chat.getId() ?: "",
        userRole = userRole,
    )
}

/*
 * Loads a chat by id over HTTP and turns it into a live chat object whose messages and
 * interlocutor are streamed from sockets. fetchById fetches the chat model, maps its participants
 * and initial messages against the current user, then hands these to the message and participant
 * sockets as starting values. Subclasses assemble the concrete chat type from those flows in
 * buildChat. submit and update both report through the same socket listener, and update also marks
 * messages read in local storage first.
 */
package work.connect.w.feature.common.chats.common.data.repository

import app.chat.entity.ChatEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import app.chat.entity.ReadMessageEntity
import app.chat.entity.SendMessageEntity
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import app.chat3.ChatModel
import app.chats.socket.ChatMessagesSocketListener
import storage.UserDataStorage
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import sources.ItemDataSource
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

abstract class BaseSocketChatByIdRepository<T : ChatEntity>(
    private val messagesSocket: MessagesSocket,
    private val participantsSocket: ChatParticipantsSocket,
    private val httpClient: HttpClient,
    private val mapper: MessageMapper,
    private val converter: ParticipantMapper,
    private val eventHandler: ChatMessagesSocketListener,
    private val userProvider: UserDataStorage,
    private val messageStorage: BaseMessageStorage,
) : ItemDataSource<T> {

    /**
     * Sending only forwards the message to the listener's onParticipantsUpdated; no HTTP request
     * is made here.
     */
    override suspend fun submit(message: SendMessageEntity) {
        eventHandler.onParticipantsUpdated(message)
    }

    override suspend fun fetchById(id: String): T {
        val chatModel = httpClient.get<ChatModel>(path = "/chats/$id")
        val user = userProvider.currentUserData()
        val userId = user.id
        // A missing participant list becomes empty, so the current participant and the
        // interlocutor found below are then null.
        val participantChanges = chatModel.getParticipants()?.let { converter.map(it) } ?: emptyList()
        val currentParticipant = participantChanges.firstOrNull { it.id == userId }

        // Each raw message is bundled with the current participant and user id before the list
        // mapper runs; a chat with no messages yields an empty list.
        val messagesResponse = chatModel.getMessages()
            ?.getItems()
            ?.map { Triple(currentParticipant, userId, it) }
            ?.let { mapper.map(it) }
            ?: emptyList()

        // The interlocutor is the first participant whose id differs from the current user's, or
        // null if there is none.
        val participantsWithUpdates = participantsSocket.observeInterlocutor(participantChanges.firstOrNull { it.id != userId })
        // The mapped messages seed the socket flow for this chat id, and that flow is then run on
        // the IO dispatcher.
        val streamedUpdates = messagesSocket.messagesForChat(id, messagesResponse)

        return buildChat(
            chat = chatModel,
            messages = streamedUpdates.flowOn(Dispatchers.IO),
            participants = participantsWithUpdates,
            userRole = user.role,
        )
    }

    override suspend fun update(chatId: String, messageIds: List<String>) {
        val user = userProvider.currentUserData()
        val readEntity = ReadMessageEntity(
            chatId = chatId,
            messageIds = messageIds,
            readBy = user.id,
        )
        val readIds = readEntity.messageIds
        // An empty id list returns early, so neither storage nor the listener is touched.
        if (readIds.isEmpty()) {
            return
        }
        val localMessages = messageStorage.messagesForChat(chatId = readEntity.chatId)
        val localStorageProjection = localMessages.filter { message -> readIds.contains(message.id) }
        localStorageProjection
            .map(MessageEntity::id)
        // Local storage is marked read before the listener hears of the read entity.
        messageStorage.readMessages(readMessage = readEntity)
        eventHandler.onMessagesUpdated(readEntity)
    }

    /**
     * Subclasses combine the raw model, the live participant and message flows, and the user's
     * role into the concrete chat type.
     */
    abstract fun buildChat(
        chat: ChatModel,
        participants: Flow<ParticipantEntity>,
        messages: Flow<List<MessageEntity>>,
        userRole: UserRoleEntity,
    ): T
}

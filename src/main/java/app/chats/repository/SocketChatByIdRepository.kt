/*
 * Builds a cooperation chat from a socket-backed chat model, with the shared base repository doing
 * the socket, HTTP, mapping and storage work. The base class calls buildChat with the decoded chat
 * model, the interlocutor and message flows and the current user's role, and this class turns them
 * into a CooperationChatEntity. Nullable model fields are replaced with neutral defaults, and the
 * operation history and timer lists are mapped with the two mappers this class keeps for itself.
 */
package app.chats.repository

import app.chat.entity.ChatEntity
import app.chat.model.CooperationChatEntity
import app.chat.timer.TimerEntityMapper
import app.chat2.MessageMapper
import app.chat2.ParticipantMapper
import app.chat3.ChatModel
import app.chats.socket.ChatMessagesSocketListener
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import translation.TranslatedItemMapper
import storage.UserDataStorage
import mapping.mapAll
import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.data.repository.BaseSocketChatByIdRepository
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

/**
 * Every constructor argument except the two private mappers goes straight to the base class. The
 * mappers stay here because only buildChat uses them.
 */
class SocketChatByIdRepository(
    socket: MessagesSocket,
    participantSocket: ChatParticipantsSocket,
    ktorClient: HttpClient,
    messageModelMapper: MessageMapper,
    participantModelMapper: ParticipantMapper,
    emitMessagesSocket: ChatMessagesSocketListener,
    userStorage: UserDataStorage,
    messageStorage: BaseMessageStorage,
    private val operationHistoryMapper: TranslatedItemMapper,
    private val meldeVexModelMapper: TimerEntityMapper,
) :
    BaseSocketChatByIdRepository<CooperationChatEntity>(
        socket,
        participantSocket,
        ktorClient,
        messageModelMapper,
        participantModelMapper,
        emitMessagesSocket,
        userStorage,
        messageStorage,
    ) {
    /**
     * Passes the interlocutor and message flows through unchanged, so they are not collected here.
     * The caller decides when they run.
     */
    override fun buildChat(
        chatModel: ChatModel,
        interlocutorFLow: Flow<ParticipantEntity>,
        messagesFlow: Flow<List<MessageEntity>>,
        currentUserRole: UserRoleEntity,
    ): CooperationChatEntity {
        // Each null scalar gets a default: a model with no id, no disabled flag and no timer value
        // yields id "", isDisabled false and timestamp 0. A null history or timer list is treated
        // as an empty list before mapping.
        return CooperationChatEntity(
            id = chatModel.getId() ?: "",
            isDisabled = chatModel.getIsDisabled() ?: false,
            interlocutor = interlocutorFLow,
            messages = messagesFlow,
            createdBy = chatModel.getCreatedBy() ?: "",
            createdAt = chatModel.getCreatedAt() ?: "",
            updatedAt = chatModel.getUpdatedAt() ?: "",
            taskId = chatModel.getTaskId() ?: "",
            orderId = chatModel.getOrderId() ?: "",
            currentUserRole = currentUserRole,
            operations = (chatModel.getOperationsHistory() ?: emptyList()).mapAll(operationHistoryMapper),
            timestamp = chatModel.getInitialTimerValue() ?: 0,
            attachments = (chatModel.getMeldeVex() ?: emptyList()).mapAll(meldeVexModelMapper),
        )
    }
}

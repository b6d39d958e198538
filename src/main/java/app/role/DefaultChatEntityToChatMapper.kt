package app.role

import app.chat.entity.ChatEntity
import app.chatstate.ChatDetails
import contacts.UserItemMapper
import mapping.mapItem
import kotlinx.coroutines.flow.map

class DefaultChatEntityToChatMapper(
    private val messageMapper: MessageListToItemsMapper,
    private val participantEntityToParticipantMapper: UserItemMapper,
    private val userRoleEntityMapper: UserRoleMapper,
) : AbstractChatEntityMapper<ChatEntity, ChatDetails>() {

    /**
     * The interlocutor and messages are mapped as they arrive; the chat has no own timestamps, so
     * those stay empty, and the role is the interlocutor's.
     */
    override fun map(item: ChatEntity): ChatDetails {
        return ChatDetails(
            id = item.id,
            isDisabled = item.isDisabled,
            interlocutor = item.interlocutor.map { it.mapItem(participantEntityToParticipantMapper) },
            remoteMessages = item.messages.map { it.mapItem(messageMapper) },
            createdBy = "",
            createdAt = "",
            updatedAt = "",
            currentUserRole = item.userRole.mapItem(userRoleEntityMapper),
        )
    }
}

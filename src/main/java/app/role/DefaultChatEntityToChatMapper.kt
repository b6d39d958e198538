package app.role

import app.chat.entity.ChatEntity
import app.chatstate.ChatDetails
import contacts.UserItemMapper
import extensions.mapItem
import kotlinx.coroutines.flow.map

class DefaultChatEntityToChatMapper(
    private val messageMapper: MessageListToItemsMapper,
    private val participantEntityToParticipantMapper: UserItemMapper,
    private val userRoleEntityMapper: UserRoleMapper,
) : AbstractChatEntityMapper<ChatEntity, ChatDetails>() {

    /**
     * The interlocutor's name, avatar and role are copied from the chat, and isDisabled is exposed
     * as blocked by me.
     */
    override fun mapTo(item: ChatEntity): ChatDetails {
        return ChatDetails(
            id = item.id,
            isUserBlockedByMe = item.isDisabled,
            participants = item.interlocutor.map { it.mapItem(participantEntityToParticipantMapper) },
            messages = item.messages.map { it.mapItem(messageMapper) },
            interlocutorFirstName = item.firstName,
            interlocutorLastName = item.lastName,
            interlocutorAvatar = item.avatar,
            interlocutorRole = item.userRole.mapItem(userRoleEntityMapper),
        )
    }
}

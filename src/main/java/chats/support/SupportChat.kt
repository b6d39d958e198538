package chats.support

import app.chat.entity.ChatEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import kotlinx.coroutines.flow.Flow
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity

/**
 * A ChatEntity whose type is always Support. Every other constructor argument goes to
 * the base unchanged.
 */
class SupportChat(
    id: String,
    isDisabled: Boolean,
    interlocutor: Flow<ParticipantEntity>,
    messages: Flow<List<MessageEntity>>,
    firstName: String,
    lastName: String,
    avatar: String,
    socketId: String,
    chatId: String,
    userRole: UserRoleEntity,
) : ChatEntity(
    id = id,
    isDisabled = isDisabled,
    interlocutor = interlocutor,
    messages = messages,
    firstName = firstName,
    lastName = lastName,
    avatar = avatar,
    socketId = socketId,
    chatId = chatId,
    userRole = userRole,
    type = ChatTypeEntity.Support,
)

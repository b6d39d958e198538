package app.chatstate

import app.chat.ui.MessageListItem
import role.RoleModel
import kotlinx.coroutines.flow.Flow

/**
 * What every chat screen shows: the interlocutor and the message list as flows, plus the chat's
 * own data.
 */
open class ChatDetails(
    open val id: String,
    open val isDisabled: Boolean,
    open val interlocutor: Flow<Participant>,
    open val remoteMessages: Flow<List<MessageListItem>>,
    open val createdBy: String,
    open val createdAt: String,
    open val updatedAt: String,
    open val currentUserRole: RoleModel,
)

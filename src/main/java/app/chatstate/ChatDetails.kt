package app.chatstate

import app.chat.ui.MessageListItem
import app.role.RoleModel
import kotlinx.coroutines.flow.Flow

/**
 * Only the open members become properties; id, createdBy, the timestamps and currentUserRole are
 * plain constructor parameters.
 */
open class ChatDetails(
    id: String,
    open val isEnabled: Boolean,
    open val participants: Flow<Participant>,
    open val messages: Flow<List<MessageListItem>>,
    createdBy: String,
    createdAt: String,
    updatedAt: String,
    currentUserRole: RoleModel,
)

package app.chat.model2

import app.chatstate.Participant
import kotlinx.coroutines.flow.Flow

/**
 * Each field except id and isDisabled is wrapped in a Flow.
 */
data class ChatItem(
    val id: String,
    val isDisabled: Boolean,
    val lastMessage: Flow<Message>,
    val unreadMessages: Flow<Int>,
    val interlocutor: Flow<Participant>
)

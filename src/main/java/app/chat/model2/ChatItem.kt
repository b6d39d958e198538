package app.chat.model2

import app.chatstate.Participant

/**
 * Each field except id and isDisabled is wrapped in app.entity.Flow.
 */
data class ChatItem(
    val id: String,
    val isDisabled: Boolean,
    val lastMessage: app.entity.Flow<Message>,
    val unreadMessages: app.entity.Flow<Int>,
    val interlocutor: app.entity.Flow<Participant>
)

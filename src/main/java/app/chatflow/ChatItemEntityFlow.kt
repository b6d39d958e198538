/*
 * Holds one chat list item whose interlocutor, messages and unread count arrive as flows.
 */
package app.chatflow

import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * updatedAt is a nullable Date while createdAt stays a String.
 */
data class ChatItemEntityFlow(
    val id: String,
    val isDisabled: Boolean,
    val interlocutor: Flow<ParticipantEntity>,
    val messages: Flow<MessageEntity>,
    val createdBy: String,
    val createdAt: String,
    val updatedAt: Date?,
    val unreadMessages: Flow<Int>,
)

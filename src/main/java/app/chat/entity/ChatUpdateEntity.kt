package app.chat.entity

import java.util.Date

/**
 * Data class representing an update to a chat entity.
 *
 * @property id The unique identifier of the chat.
 * @property createdBy The identifier of the user who created the chat.
 * @property messages The latest message in the chat.
 * @property operationsHistory The history of operations performed on the chat.
 * @property participants The list of participants in the chat.
 * @property taskId The identifier of a related task.
 * @property unreadMessages The number of unread messages in the chat.
 * @property updatedAt The date and time when the chat was last updated.
 */
data class ChatUpdateEntity(
    val id: String,
    val createdBy: String,
    val messages: MessageEntity,
    val operationsHistory: List<OperationEntity>,
    val participants: List<ParticipantEntity>,
    val taskId: String,
    val unreadMessages: Int,
    val updatedAt: Date
)

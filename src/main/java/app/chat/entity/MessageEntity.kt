package app.chat.entity

import java.util.Date
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity
import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity

/**
 * Represents a message in a chat conversation.
 *
 * @property id The unique identifier of the message.
 * @property readBy The list of user IDs who have read the message.
 * @property chatId The identifier of the chat conversation to which the message belongs.
 * @property text The text content of the message (nullable).
 * @property image The URL or path of the image associated with the message (nullable).
 * @property createdBy The identifier of the user who sent the message.
 * @property createdAt The date and time when the message was created (nullable).
 * @property messageFrom The source or origin of the message (e.g., user, system, etc.).
 * @property isRead Indicates whether the message has been read by the recipient.
 * @property messageType The type of the message (e.g., text, image, etc.).
 * @property operation The operation associated with the message (nullable).
 */
data class MessageEntity(
    val id: String,
    val readBy: List<String>,
    val chatId: String,
    var text: String?,
    val image: String?,
    val createdBy: String,
    val createdAt: Date?,
    val messageFrom: MessageFromEntity,
    val isRead: Boolean,
    val messageType: MessageTypeEntity,
    val operation: OperationEntity?
)

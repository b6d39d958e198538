package app.chat.entity

/**
 * Represents the entity for reading messages in a chat.
 *
 * @property chatId The ID of the chat in which the messages are read.
 * @property messageIds The list of message IDs that are read.
 * @property readBy The ID of the user who read the messages.
 */
data class ReadMessageEntity(
    val chatId: String,
    val messageIds: List<String>,
    val readBy: String
)

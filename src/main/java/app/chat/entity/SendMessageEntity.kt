package app.chat.entity

import java.io.File

/**
 * Represents a message entity to be sent in a chat.
 *
 * @property chatId The ID of the chat to which the message belongs.
 * @property text The text content of the message.
 * @property image The image associated with the message. This is currently set to null.
 * @property file The file attachment included in the message.
 */
data class SendMessageEntity(
    val chatId: String,
    val text: String? = null,
    val image: String? = null,
    val file: File? = null
)

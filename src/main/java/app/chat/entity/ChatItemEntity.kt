package app.chat.entity

import java.util.Date
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity

/**
 * Data class representing a chat item entity.
 *
 * @property id The unique identifier for the chat item.
 * @property isDisabled Flag indicating whether the chat item is disabled.
 * @property interlocutor The participant entity associated with the chat item.
 * @property createdBy The identifier of the user who created the chat item.
 * @property createdAt The creation time of the chat item.
 * @property updatedAt The date and time when the chat item was last updated.
 * @property lastMessageEntity The entity representing the last message in the chat item.
 * @property type The type of the chat item entity.
 */
data class ChatItemEntity(
    val id: String,
    val isDisabled: Boolean,
    val interlocutor: ParticipantEntity?,
    val createdBy: String,
    val createdAt: String,
    val updatedAt: Date?,
    val lastMessageEntity: MessageEntity?,
    val type: ChatTypeEntity
)

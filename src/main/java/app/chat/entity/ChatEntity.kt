package app.chat.entity

import kotlinx.coroutines.flow.Flow
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity

/**
 * Represents a chat entity containing information about a chat conversation.
 *
 * @property id The unique identifier of the chat.
 * @property isDisabled The boolean value indicating whether the chat is disabled or not.
 * @property interlocutor The flow of ParticipantEntity representing the interlocutor in the chat.
 * @property messages The flow of MessageEntity representing the list of messages in the chat.
 * @property firstName The first name of the chat entity.
 * @property lastName The last name of the chat entity.
 * @property avatar The URL of the avatar associated with the chat.
 * @property socketId The socket ID associated with the chat.
 * @property chatId The unique identifier of the chat.
 * @property type The type of the chat, represented by ChatTypeEntity.
 */
open class ChatEntity(
    val id: String,
    val isDisabled: Boolean,
    val interlocutor: Flow<ParticipantEntity>,
    val messages: Flow<List<MessageEntity>>,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    val socketId: String,
    val chatId: String,
    val userRole: UserRoleEntity,
    val type: ChatTypeEntity
)

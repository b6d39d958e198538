/*
 * Extends ChatEntity with order-bound chat data: task and order ids, creation and update times,
 * the operation history, a timestamp and MeldeVex attachments. Every instance is handed to
 * ChatEntity with the Cooperation chat type.
 */
package app.chat.model

import app.chat.entity.ChatEntity
import app.chat.entity.MessageEntity
import app.chat.entity.ParticipantEntity
import kotlinx.coroutines.flow.Flow
import timer.history.MeldeVexEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity

/**
 * Name, avatar and socket id default to empty strings, chatId defaults to id, and userRole
 * defaults to currentUserRole.
 */
class CooperationChatEntity(
    id: String,
    isDisabled: Boolean,
    interlocutor: Flow<ParticipantEntity>,
    messages: Flow<List<MessageEntity>>,
    val createdBy: String,
    val createdAt: String,
    val updatedAt: String,
    val taskId: String,
    val orderId: String,
    val currentUserRole: UserRoleEntity,
    firstName: String = "",
    lastName: String = "",
    avatar: String = "",
    socketId: String = "",
    chatId: String = id,
    userRole: UserRoleEntity = currentUserRole,
    val operations: List<OperationHistoryEntity>,
    val timestamp: Long,
    val attachments: List<MeldeVexEntity>,
) : ChatEntity(
    id,
    isDisabled,
    interlocutor,
    messages,
    firstName,
    lastName,
    avatar,
    socketId,
    chatId,
    userRole,
    ChatTypeEntity.Cooperation,
)

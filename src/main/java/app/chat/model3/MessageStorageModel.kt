/*
 * Storage shape of a chat message; text, image, createdAt and operation may be null, and
 * messageType and operation match the package's JSON decoder results.
 */
package app.chat.model3

import app.chat.entity.OperationEntity

import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity

data class MessageStorageModel(
    val uid: String,
    val readBy: List<String>,
    val chatId: String,
    val text: String?,
    val image: String?,
    val createdBy: String,
    val createdAt: String?,
    val messageFrom: Int,
    val isRead: Boolean,
    val messageType: MessageTypeEntity,
    val operation: OperationEntity?
)

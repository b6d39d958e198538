package app.chat.model3

import java.util.Date

import work.connect.w.feature.common.chats.storage.model.ChatTypeModel

/**
 * Storage shape of a chat; the nullable interlocutor id and update date may be absent, while createdAt is kept as a
 * raw string.
 */
class ChatStorageModel(
    @JvmField
    val id: String,
    @JvmField
    val isDisabled: Boolean,
    @JvmField
    val interlocutorId: String?,
    @JvmField
    val createdBy: String,
    @JvmField
    val createdAt: String,
    @JvmField
    val updatedAt: Date?,
    @JvmField
    val type: ChatTypeModel
)

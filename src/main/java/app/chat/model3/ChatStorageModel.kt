package app.chat.model3

import java.util.Date

import work.connect.w.feature.common.chats.storage.model.ChatTypeModel

/**
 * Storage shape of a chat; the nullable name and date may be absent, while createdAt is kept as a
 * raw string.
 */
class ChatStorageModel(
    @JvmField
    val id: String,
    @JvmField
    val isEnabled: Boolean,
    @JvmField
    val name: String?,
    @JvmField
    val createdBy: String,
    @JvmField
    val createdAt: String,
    @JvmField
    val date: Date?,
    @JvmField
    val type: ChatTypeModel
)

package app.chat.model3

import java.util.Date

import work.connect.w.feature.common.chats.storage.model.ChatTypeModel

/**
 * Storage shape of a chat; the nullable name and date may be absent, while createdAt is kept as a
 * raw string.
 */
class ChatStorageModel(
    val id: String,
    val isEnabled: Boolean,
    val name: String?,
    val createdBy: String,
    val createdAt: String,
    val date: Date?,
    val type: ChatTypeModel
)

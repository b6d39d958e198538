/*
 * Applies a chat update event by saving its messages and then setting the stored chat's updatedAt
 * timestamp.
 */
package work.connect.w.feature.common.chats.chat.list.ui.data.source

import app.chat.entity.ChatUpdateEntity
import work.connect.w.core.base.util.extenstions.simpleClassName

internal suspend fun ChatListEventRepository.applyChatUpdate(update: ChatUpdateEntity?) {
    update ?: return
    messagesStorage.put(update.messages)
    // Only chats already in storage are touched; if the id is unknown, just the messages are
    // saved.
    chatsStorage.get(update.id)?.let { item ->
        val updated = item.copy(updatedAt = update.updatedAt)
        println("${simpleClassName()} -> lastMessageEntity: $update")
        chatsStorage.update(updated)
    }
}

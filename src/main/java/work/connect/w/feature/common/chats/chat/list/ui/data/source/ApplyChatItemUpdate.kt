/*
 * Saves a chat item from a socket event, plus its last message if it has one; null is ignored.
 */
package work.connect.w.feature.common.chats.chat.list.ui.data.source

import app.chat.entity.ChatItemEntity

internal suspend fun ChatListEventRepository.applyChatItemUpdate(entity: ChatItemEntity?) {
    entity ?: return
    chatsStorage.put(entity)
    entity.lastMessageEntity?.let { messagesStorage.put(it) }
}

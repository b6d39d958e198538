/*
 * Converts a list of chat item entity flows into chat items by handing the whole list to mapList
 * with the injected per-item mapper.
 */
package app.chat.mapping

import app.chatflow.ChatItemEntityFlow
import app.chat.model2.ChatItem
import app.result2.Mapper
import mapping.mapList
import work.connect.w.feature.common.chats.chat.list.ui.data.mapper.ChatItemEntityToChatItemMapper

class ChatItemListMapper(
    val chatItemEntityToChatItemMapper: ChatItemEntityToChatItemMapper
): Mapper<List<ChatItemEntityFlow>, List<ChatItem>> {
    override fun map(item: List<ChatItemEntityFlow>): List<ChatItem> {
        return item.mapList(chatItemEntityToChatItemMapper)
    }
}

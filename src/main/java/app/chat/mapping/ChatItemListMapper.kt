package app.chat.mapping

import app.chat.entity.ChatItemEntity
import app.chat.model2.ChatItem
import app.result2.Mapper
import util.mapList
import work.connect.w.feature.common.chats.chat.list.ui.data.mapper.ChatItemEntityToChatItemMapper

class ChatItemListMapper(
    val chatItemEntityToChatItemMapper: ChatItemEntityToChatItemMapper
): Mapper<List<ChatItemEntity>, List<ChatItem>> {
    /**
     * Each entity is mapped one by one with the injected mapper; an empty list gives an empty
     * list.
     */
    override fun map(item: List<ChatItemEntity>): List<ChatItem> {
        return item.mapList(chatItemEntityToChatItemMapper)
    }
}

/*
 * Caches chat list pages locally. A page is fetched from the page source, scoped by the optional
 * chat id, and repackaged as a paging response. Saving writes the chats to chat storage and any
 * last messages to message storage. Clearing wipes both stores.
 */
package work.connect.w.feature.common.chats.chat.list.ui.data.source

import app.chat.entity.ChatItemEntity
import app.chat.model3.ChatStorageModel
import app.paging.PagingResponse
import sources.PageSource
import chatstorage.BaseLocalStorage
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.list.pagination.source.BasePagingMediator

class ChatListPagingMediator(
    val chatsStorage: BaseLocalStorage,
    val messagesStorage: BaseMessageStorage,
    val chatsListRepository: PageSource,
    val chatId: String?,
) : BasePagingMediator<ChatStorageModel, ChatItemEntity, PagingResponse<ChatItemEntity>>() {
    /**
     * Both stores are wiped together because saveResponse fills both from the same pages.
     */
    override suspend fun clearCache() {
        chatsStorage.deleteAll()
        messagesStorage.deleteAll()
    }

    override suspend fun fetchPage(page: Int): PagingResponse<ChatItemEntity> {
        val response = chatsListRepository.getList(page, chatId)

        return PagingResponse(
            items = response.items,
            itemsInTotal = response.itemsInTotal
        )
    }

    override suspend fun saveResponse(response: PagingResponse<ChatItemEntity>) {
        val items = response.items
        chatsStorage.putAll(items)
        // Chats with no last message are skipped here. For example, three chats where one lacks a
        // message store three chats and two messages.
        messagesStorage.putAll(items.mapNotNull { it.lastMessageEntity })
    }
}

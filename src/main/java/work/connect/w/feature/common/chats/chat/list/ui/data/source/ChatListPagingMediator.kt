package work.connect.w.feature.common.chats.chat.list.ui.data.source

import app.chat.entity.ChatItemEntity
import app.chat.model3.ChatStorageModel
import app.paging.PagingResponse
import repository.ChatsListRepository
import storage.ChatsLocalStorage
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.list.pagination.source.BasePagingSource

class ChatListPagingMediator(
    val chatsStorage: ChatsLocalStorage,
    val messagesStorage: BaseMessageStorage,
    val chatsListRepository: ChatsListRepository,
    val chatId: String?,
) : BasePagingSource<ChatStorageModel, ChatItemEntity, PagingResponse<ChatItemEntity>>() {
    /**
     * Wipes chats and their messages together, so no cached message is left without its chat after
     * a refresh.
     */
    override suspend fun clear() {
        chatsStorage.deleteAll()
        messagesStorage.deleteAll()
    }

    /**
     * The page number and chatId go to the repository unchanged; a null chatId is passed through
     * as is.
     */
    override suspend fun loadPage(page: Int): PagingResponse<ChatItemEntity> {
        val response = chatsListRepository.fetch(page, chatId)

        return PagingResponse(
            items = response.items,
            itemsInTotal = response.itemsInTotal
        )
    }

    override suspend fun cache(response: PagingResponse<ChatItemEntity>) {
        val items = response.items
        chatsStorage.putAll(items)
        // Only chats that carry a last message add to message storage; a chat with a null
        // lastMessageEntity is stored without one.
        messagesStorage.putAll(items.mapNotNull { it.lastMessageEntity })
    }
}

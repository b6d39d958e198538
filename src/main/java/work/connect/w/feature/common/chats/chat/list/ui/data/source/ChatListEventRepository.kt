/*
 * Builds the paged chat list and keeps local storage in step with socket events. pagingMediator
 * pages chats from chatsPagingSource, while ChatListPagingMediator fills chatsStorage and
 * messagesStorage from the remote page source. Each stored row is then mapped and given live
 * socket flows for its interlocutor, last message and unread count. listenChatUpdates writes
 * socket events into the same storages, so the pager sees them through storage rather than through
 * sockets of its own. Both flows run on the IO dispatcher.
 */
package work.connect.w.feature.common.chats.chat.list.ui.data.source

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import chat.ChatsPagingProvider
import app.chatflow.ChatItemEntityFlow
import app.chat.mapper2.ChatTypeMapper
import app.chat.model2.ChatItem
import app.chat.source.ChatDataSource
import chatstorage.BaseLocalStorage
import chatstorage.ParticipantsStorage
import app.dispatchers.DispatcherProvider
import flowext.asResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import sources.PageSource
import work.connect.w.feature.common.chats.chat.list.ui.data.mapper.ChatItemEntityToChatItemMapper
import work.connect.w.feature.common.chats.common.data.repository.ChatParticipantsSocket
import work.connect.w.feature.common.chats.common.data.repository.MessagesSocket
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.chats.storage.chat.mapToChatItemEntity

/**
 * chatsStorage and messagesStorage are internal so that the applyChatItemUpdate and
 * applyChatUpdate extensions can write to them. messageStorage is a separate parameter of the same
 * type and is used only when mapping rows.
 */
class ChatListEventRepository(
    internal val chatsStorage: BaseLocalStorage,
    internal val messagesStorage: BaseMessageStorage,
    private val chatsRepository: PageSource,
    private val chatsPagingSource: ChatsPagingProvider,
    private val participantsStorage: ParticipantsStorage,
    private val messagesSocket: MessagesSocket,
    private val messageStorage: BaseMessageStorage,
    private val participantsSocket: ChatParticipantsSocket,
    private val chatItemEntityToChatItemMapper: ChatItemEntityToChatItemMapper,
    private val coroutineContextProvider: DispatcherProvider,
    private val socket: ChatDataSource,
    private val chatTypeModelMapper: ChatTypeMapper
) {

    /**
     * The opt-in is needed because RemoteMediator is an experimental Paging API.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun pagingMediator(
        param: String
    ): Flow<PagingData<ChatItem>> {
        // Uses pages of 10. The mediator loads pages for the chat id given in param from
        // chatsRepository into storage, and Paging calls chatsPagingSource for a new PagingSource
        // on every invalidation.
        val pager = Pager(
            config = PagingConfig(pageSize = 10),
            remoteMediator = ChatListPagingMediator(
                chatsStorage = chatsStorage,
                messagesStorage = messagesStorage,
                chatsListRepository = chatsRepository,
                chatId = param
            ),
            pagingSourceFactory = chatsPagingSource::pagingSource
        )

        // Each item goes through three mappings: the stored row becomes a ChatItemEntity with
        // participants, messages and chat type looked up, then a ChatItemEntityFlow, then the UI
        // ChatItem.
        return pager.flow.map { pagingData ->
            pagingData
                .map { it.mapToChatItemEntity(participantsStorage, messageStorage, chatTypeModelMapper) }
                .map {
                    println("ChatListEventRepository -> lastMessageEntity: ${it.lastMessageEntity}")
                    // Plain fields are copied as they are. The interlocutor, messages and
                    // unreadMessages fields become socket flows wrapped by asResult, built from
                    // the stored interlocutor and last message, so each item holds its own
                    // subscriptions.
                    val item = ChatItemEntityFlow(
                        id = it.id,
                        isDisabled = it.isDisabled,
                        interlocutor = participantsSocket.observeInterlocutor(selectedParticipant = it.interlocutor).asResult(),
                        messages = messagesSocket.lastMessage(chatId = it.id, it.lastMessageEntity).asResult(),
                        createdBy = it.createdBy,
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt,
                        unreadMessages = messagesSocket.unreadCount(chatId = it.id).asResult()
                    )
                    item
                }
                .map(chatItemEntityToChatItemMapper::map)
        }.flowOn(coroutineContextProvider.ioDispatcher)
    }

    /**
     * Writes the socket's chat events to local storage while collected: new chats and chat updates
     * go through applyChatItemUpdate / applyChatUpdate, received messages to message storage. The
     * paged list then picks the changes up from storage.
     */
    fun listenChatUpdates(): Flow<Any> = merge(
        socket.createChat.onEach { applyChatItemUpdate(it) },
        socket.chatUpdate.onEach { applyChatUpdate(it) },
        socket.receiveMessage.onEach { messagesStorage.put(it) },
    ).flowOn(coroutineContextProvider.ioDispatcher)
}

package work.connect.w.feature.common.chats.common.data.repository

import app.chat.entity.MessageEntity
import app.chat.source.ChatDataSource
import chatstorage.BaseLocalStorage
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage

/**
 * Keeps chat messages in message storage up to date from the socket and serves them per chat.
 */
class MessagesSocket(
    private val chatDataSource: ChatDataSource,
    private val baseMessageStorage: BaseMessageStorage,
    private val baseLocalStorage: BaseLocalStorage,
) {

    /**
     * Stores the given messages, then emits the chat's stored messages on every change while
     * received messages and read receipts from the socket are written to storage.
     */
    fun messagesForChat(chatId: String, messages: List<MessageEntity>): Flow<List<MessageEntity>> =
        channelFlow {
            // Stored before anything is collected, so the first emitted list already holds the
            // given messages.
            baseMessageStorage.putAll(messages)
            // Launched in the channelFlow's scope, so this and the read-receipt collector stop
            // when the caller cancels.
            launch { chatDataSource.receiveMessage.collect { baseMessageStorage.put(it) } }
            launch { chatDataSource.messagesWereRead.collect { baseMessageStorage.readMessages(it) } }
            // Suspends for as long as the flow is collected. Every storage change, socket writes
            // included, is sent to the caller.
            baseMessageStorage.messagesForChatFlow(chatId).collect { send(it) }
        }

    /**
     * The newest stored message of the chat, or lastMessage while none is stored.
     */
    fun lastMessage(chatId: String, lastMessage: MessageEntity?): Flow<MessageEntity> =
        baseMessageStorage.messagesForChatFlow(chatId)
            .mapNotNull { list -> list.maxByOrNull { (it.createdAt ?: Date()).time } ?: lastMessage }
            .distinctUntilChanged()

    /**
     * Count of the interlocutor's messages in the chat that are not read yet.
     */
    fun unreadCount(chatId: String): Flow<Int> =
        baseMessageStorage.messagesForChatFlow(chatId)
            .map { list -> list.count { !it.isRead && it.messageFrom == MessageFromEntity.Interlocutor } }
            .distinctUntilChanged()
}

package work.connect.w.feature.common.chats.common.domain.storage

import app.chat.entity.MessageEntity
import app.chat.entity.ReadMessageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class BaseMessageStorage: BaseFlowDataStorage<MessageEntity>() {
    abstract suspend fun readMessages(readMessage: ReadMessageEntity?)

    abstract suspend fun deleteAll()

    /**
     * Reads one snapshot; an unknown chatId gives an empty list.
     */
    suspend fun messagesForChat(chatId: String): List<MessageEntity> = getAll().filter { it.chatId == chatId }

    /**
     * Emits again on every storage change, including changes to other chats.
     * Newest first, as the chat's list reads it (its index 0 holds the newest message); of messages stored with the
     * same time (to the second), the later stored first.
     */
    fun messagesForChatFlow(chatId: String): Flow<List<MessageEntity>> = getAllFlow().map { it.filter { it.chatId == chatId }.asReversed().sortedByDescending { it.createdAt } }
}

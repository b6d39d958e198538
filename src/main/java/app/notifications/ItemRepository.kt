/*
 * Gives chat access generic over a ChatEntity subtype: fetch one chat, send a message, and mark
 * messages as read.
 */
package app.notifications

import app.chat.entity.ChatEntity
import app.chat.entity.SendMessageEntity
import app.result2.Completion
import app.result2.Result2

/**
 * Because T is declared out, a repository of a subtype can be used where
 * ItemRepository<ChatEntity> is expected.
 */
interface ItemRepository<out T : ChatEntity> {
    suspend fun getChatById(id: String): Result2<T>
    suspend fun sendMessage(message: SendMessageEntity): Completion
    suspend fun readMessage(id: String, messageIds: List<String>): Completion
}

package app.chatdomain

import app.chat.model.DisableChatEntity
import app.result2.Result2

/**
 * Disables the chat with this id, with failures returned as Result2.Failure.
 */
interface ChatInfoRepository {
    suspend fun disableChat(chatId: String): Result2<DisableChatEntity>
}

package app.chatdomain

import app.chat.model.DisableChatEntity
import app.result2.Result2

/**
 * Fetches chat info by id, with failures returned as Result2.Error.
 */
internal interface ChatInfoRepository {
    suspend fun fetchChatInfo(chatId: String): Result2<DisableChatEntity>
}

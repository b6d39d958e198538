package app.chatdomain

import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.result2.Result2

/**
 * Creates the chat described by the entity and returns its state.
 */
interface ChatSettingsRepository {
    suspend fun createChat(createChatEntity: CreateChatEntity): Result2<ChatState>
}

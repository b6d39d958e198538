package app.chatdomain

import app.chat.model.ChatState
import app.chat.model.CreateChatEntity
import app.result2.Result2

/**
 * Loads the settings state for the chat described by the entity.
 */
internal interface ChatSettingsRepository {
    suspend fun loadChatSettings(createChatEntity: CreateChatEntity): Result2<ChatState>
}

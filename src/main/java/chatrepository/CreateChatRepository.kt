package chatrepository

import app.chat.model.ChatState
import app.chat.model.CreateChatEntity

/**
 * Opens a chat with a participant.
 */
interface CreateChatRepository {
    /**
     * Returns the chat state; any failure reaches the caller as an exception.
     */
    suspend fun createChat(request: CreateChatEntity): ChatState
}

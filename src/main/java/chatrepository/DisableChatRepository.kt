package chatrepository

import app.chat.model.DisableChatEntity

/**
 * Closes a chat for new messages.
 */
interface DisableChatRepository {
    /**
     * Takes the chat id alone; any failure reaches the caller as an exception.
     */
    suspend fun disableChat(chatId: String): DisableChatEntity
}

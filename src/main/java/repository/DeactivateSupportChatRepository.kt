package repository

/**
 * Ends a support chat on the server.
 */
interface DeactivateSupportChatRepository {
    /**
     * Returns nothing, so a failure can only reach the caller as an exception.
     */
    suspend fun deactivateChat(chatId: String)
}

package repository

import app.chat.entity.SendMessageEntity

/**
 * Posts a chat message's media file to the chat's upload endpoint.
 */
interface UploadChatMediaRepository {
    /**
     * Returns nothing, so a failed upload can only reach the caller as an exception.
     */
    suspend fun uploadChatMedia(sendMessageEntity: SendMessageEntity)
}

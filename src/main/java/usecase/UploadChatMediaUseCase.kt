package usecase

import app.chat.entity.SendMessageEntity
import app.result2.Completion

/**
 * Sends a chat message that carries a media file.
 */
interface UploadChatMediaUseCase {
    /**
     * The media file travels inside the message entity; only completion or failure comes back.
     */
    suspend fun uploadChatsMedia(sendMessageEntity: SendMessageEntity): Completion
}

/*
 * Contract for starting a chat with a given interlocutor.
 */
package app.chat5

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import app.result2.Result2

interface ChatRepository {
    /**
     * Suspends; the result wraps the created user session.
     */
    suspend fun createChat(
        interlocutor: ProfileData,
        question: String,
        title: String,
        fileModel: Attachment
    ): Result2<UserSessionEntity>
}

package app.remote5

import app.result2.Result2
import chat.ChatViewData
import verification.VerificationMessageEntity

interface VerifyNewUserEmailUseCase {
    /**
     * Verification for a new user, returning the resulting verification message.
     */
    suspend fun loadItem(data: ChatViewData): Result2<VerificationMessageEntity>
}

package app.remote5

import app.result2.Result2
import chat.ChatViewData
import verification.VerificationMessageEntity

interface VerifyExistUserEmailUseCase {
    /**
     * Verification for an existing user, returning the resulting verification message.
     */
    suspend fun fetchItem(data: ChatViewData): Result2<VerificationMessageEntity>
}

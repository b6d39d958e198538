/*
 * Declares a suspending email verification that takes chat data and yields a verification message.
 */
package app.remote5

import app.result2.Result2
import email.ChatViewData
import verification.VerificationMessageEntity

interface VerifyNewUserEmailUseCase {
    suspend operator fun invoke(chatViewData: ChatViewData): Result2<VerificationMessageEntity>
}

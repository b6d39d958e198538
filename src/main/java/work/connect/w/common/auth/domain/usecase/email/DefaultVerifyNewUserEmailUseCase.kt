/*
 * Verifies a new user's email for a chat view by delegating to NewUserEmailVerification.
 */
package work.connect.w.common.auth.domain.usecase.email

import app.result2.Result2
import verification.VerificationMessageEntity
import repository.NewUserEmailVerification
import email.ChatViewData
import app.result2.foldResult
import app.remote5.VerifyNewUserEmailUseCase

class DefaultVerifyNewUserEmailUseCase(
    private val emailVerification: NewUserEmailVerification
) : VerifyNewUserEmailUseCase {
    /**
     * foldResult returns repository failures inside the Result2, so callers check the result
     * rather than catch exceptions.
     */
    override suspend operator fun invoke(chatViewData: ChatViewData): Result2<VerificationMessageEntity> = foldResult {
        emailVerification.verify(chatViewData)
    }
}

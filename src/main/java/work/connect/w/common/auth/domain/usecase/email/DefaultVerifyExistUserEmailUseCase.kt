package work.connect.w.common.auth.domain.usecase.email

import app.result2.Result2
import verification.VerificationMessageEntity
import repository.ExistUserEmailVerification
import email.ChatViewData
import app.remote5.VerifyExistUserEmailUseCase
import app.result2.foldResult

class DefaultVerifyExistUserEmailUseCase(
    private val emailVerification: ExistUserEmailVerification
) : VerifyExistUserEmailUseCase {
    /**
     * Verifies the email of an existing user for this chat view. foldResult turns repository errors
     * into a Result2 failure, so callers check the result and get no exception.
     */
    override suspend operator fun invoke(chatViewData: ChatViewData): Result2<VerificationMessageEntity> = foldResult {
        emailVerification.verify(chatViewData)
    }
}

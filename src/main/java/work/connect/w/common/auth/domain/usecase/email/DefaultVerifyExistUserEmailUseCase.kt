package work.connect.w.common.auth.domain.usecase.email

import app.result2.Result2
import verification.VerificationMessageEntity
import work.connect.w.common.auth.domain.repository.ExistUserEmailVerification
import work.connect.w.common.chat.domain.entity.ChatViewData
import work.connect.w.common.logging.tryCatch

class DefaultVerifyExistUserEmailUseCase(
    private val emailVerification: ExistUserEmailVerification
) : VerifyExistUserEmailUseCase {
    /**
     * Verifies the email of an existing user for this chat view. tryCatch turns repository errors
     * into a Result2 failure, so callers check the result and get no exception.
     */
    override suspend operator fun invoke(chatViewData: ChatViewData): Result2<VerificationMessageEntity> = tryCatch {
        emailVerification.verify(chatViewData)
    }
}

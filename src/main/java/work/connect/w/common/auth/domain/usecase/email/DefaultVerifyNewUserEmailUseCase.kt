package work.connect.w.common.auth.domain.usecase.email

import app.result2.Result2
import verification.VerificationMessageEntity
import work.connect.w.common.auth.domain.repository.NewUserEmailVerification
import work.connect.w.common.chat.domain.entity.ChatViewData
import work.connect.w.common.logging.tryCatch

class DefaultVerifyNewUserEmailUseCase(
    private val emailVerification: NewUserEmailVerification
) : VerifyNewUserEmailUseCase {
    /**
     * Same wrapping as the existing-user case, but delegates to NewUserEmailVerification. A thrown
     * error comes back as a Result2 failure.
     */
    override suspend operator fun invoke(chatViewData: ChatViewData): Result2<VerificationMessageEntity> = tryCatch {
        emailVerification.verify(chatViewData)
    }
}

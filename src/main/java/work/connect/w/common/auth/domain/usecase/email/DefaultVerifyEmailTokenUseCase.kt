package work.connect.w.common.auth.domain.usecase.email

import app.result2.Result2
import work.connect.w.common.auth.domain.repository.VerifyEmailTokenRepository
import work.connect.w.common.logging.tryCatch

class DefaultVerifyEmailTokenUseCase(
    private val verifyEmailTokenRepository: VerifyEmailTokenRepository
) : VerifyEmailTokenUseCase {

    /**
     * Repository failures are caught by tryCatch and returned in the Result2 instead of being
     * thrown to the caller.
     */
    override suspend fun verifyToken(token: String): Result2<Unit> = tryCatch {
        verifyEmailTokenRepository.verifyToken(token)
    }
}

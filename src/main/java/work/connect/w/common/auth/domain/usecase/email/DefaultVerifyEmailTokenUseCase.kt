package work.connect.w.common.auth.domain.usecase.email

import app.result2.Result2
import repository.VerifyEmailTokenRepository
import app.remote5.VerifyEmailTokenUseCase
import app.result2.foldResult

class DefaultVerifyEmailTokenUseCase(
    private val verifyEmailTokenRepository: VerifyEmailTokenRepository
) : VerifyEmailTokenUseCase {

    /**
     * Repository failures are caught by foldResult and returned in the Result2 instead of being
     * thrown to the caller.
     */
    override suspend fun verifyToken(token: String): Result2<Unit> = foldResult {
        verifyEmailTokenRepository.verifyToken(token)
    }
}

package work.connect.w.common.auth.domain.usecase.phone

import cl.PhoneVerifyRequest
import cl.PhoneVerifyResult
import fl.VerifyNewUserPhoneRepository
import jl.VerifyNewUserPhoneUseCase
import app.result2.Result2
import y5.ErrorLogger

/**
 * Verifies a new user's phone from a request object and returns the repository result wrapped in
 * Result2.
 */
class DefaultVerifyNewUserPhoneUseCase(
    private val verifyNewUserPhoneRepository: VerifyNewUserPhoneRepository,
) : VerifyNewUserPhoneUseCase {
    override suspend fun verifyPhone(request: PhoneVerifyRequest): Result2<PhoneVerifyResult> {
        // Every Throwable, including CancellationException, ends in onFailure, where
        // ErrorLogger.error's return value becomes the result.
        return runCatching {
            verifyNewUserPhoneRepository.verifyPhone(request)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { throwable ->
                ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable)
            },
        )
    }
}

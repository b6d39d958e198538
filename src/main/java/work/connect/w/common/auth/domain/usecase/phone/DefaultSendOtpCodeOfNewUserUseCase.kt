/*
 * Sends a phone OTP request for a new user to the repository. Success carries only Unit, so
 * callers learn whether the call completed but get no data.
 */
package work.connect.w.common.auth.domain.usecase.phone

import verification.PhoneOtpRequest
import repository.NewUserOtpRepository
import app.network2.SendOtpCodeOfNewUserUseCase
import app.result2.Result2
import logging.ErrorLogger

class DefaultSendOtpCodeOfNewUserUseCase(
    private val sendOtpCodeOfNewUserRepository: NewUserOtpRepository,
) : SendOtpCodeOfNewUserUseCase {
    override suspend fun verifyOtpCode(request: PhoneOtpRequest): Result2<Unit> {
        // Failures are caught and routed through ErrorLogger.error.
        return runCatching {
            sendOtpCodeOfNewUserRepository.verifyOtpCode(request)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { throwable ->
                ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable)
            },
        )
    }
}

/*
 * Passes an OTP verification result for an existing user to the repository and returns the
 * repository's own verification result wrapped in Result2.Success.
 */
package work.connect.w.common.auth.domain.usecase.phone

import verification.OtpVerificationResult
import repository.ExistsUserOtpRepository
import app.network2.SendOtpCodeOfExistsUserUseCase
import app.result2.Result2
import logging.ErrorLogger

class DefaultSendOtpCodeOfExistsUserUseCase(
    private val sendOtpCodeOfExistsUserRepository: ExistsUserOtpRepository,
) : SendOtpCodeOfExistsUserUseCase {
    override suspend fun verifyOtpCode(verificationResult: OtpVerificationResult): Result2<OtpVerificationResult> {
        // A thrown error does not leave this method; it is logged through ErrorLogger.error, which
        // supplies the returned value.
        return runCatching {
            sendOtpCodeOfExistsUserRepository.verifyOtpCode(verificationResult)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { throwable ->
                ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable)
            },
        )
    }
}

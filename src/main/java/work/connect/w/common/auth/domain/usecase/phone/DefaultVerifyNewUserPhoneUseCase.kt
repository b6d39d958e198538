/*
 * Verifies a new user's phone through the repository using a PhoneVerifyRequest and wraps the
 * returned PhoneVerifyResult in Result2.Success.
 */
package work.connect.w.common.auth.domain.usecase.phone

import verification.PhoneVerifyRequest
import verification.PhoneVerifyResult
import repository.VerifyNewUserPhoneRepository
import app.network2.VerifyNewUserPhoneUseCase
import app.result2.Result2
import logging.ErrorLogger

class DefaultVerifyNewUserPhoneUseCase(
    private val verifyNewUserPhoneRepository: VerifyNewUserPhoneRepository,
) : VerifyNewUserPhoneUseCase {
    override suspend fun verifyPhone(request: PhoneVerifyRequest): Result2<PhoneVerifyResult> {
        // As in the other phone use cases, errors from the repository are caught, and
        // ErrorLogger.error produces the failure result.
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

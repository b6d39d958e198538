/*
 * Checks an existing user's phone number through the repository and returns its PhoneVerifyResult
 * wrapped in Result2.Success.
 */
package work.connect.w.common.auth.domain.usecase.phone

import verification.PhoneVerifyResult
import repository.VerifyExistUserPhoneRepository
import app.network2.VerifyExistUserPhoneUseCase
import app.result2.Result2
import logging.ErrorLogger

class DefaultVerifyExistUserPhoneUseCase(
    private val verifyExistUserPhoneRepository: VerifyExistUserPhoneRepository,
) : VerifyExistUserPhoneUseCase {
    override suspend fun verifyPhone(phone: String): Result2<PhoneVerifyResult> {
        // The phone string goes to the repository unchanged, with no format check here; any
        // throwable it raises is passed to ErrorLogger.error.
        return runCatching {
            verifyExistUserPhoneRepository.verifyPhone(phone)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { throwable ->
                ErrorLogger.error(System.out, "Error in foldResult:\n", throwable, throwable)
            },
        )
    }
}

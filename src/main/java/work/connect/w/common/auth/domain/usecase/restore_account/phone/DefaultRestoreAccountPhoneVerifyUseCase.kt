/*
 * Runs phone verification for account restore through the repository, mapping a returned
 * PhoneVerifyResult to Result2.Success and any thrown exception to what ErrorLogger.error returns.
 */
package work.connect.w.common.auth.domain.usecase.restore_account.phone

import logging.ErrorLogger
import app.phoneverify.PhoneVerifyParams
import app.phoneverify.PhoneVerifyResult
import phoneusecase.RestoreAccountPhoneVerifyUseCase
import repository.RestoreAccountPhoneVerifyRepository
import app.result2.Result2

internal class DefaultRestoreAccountPhoneVerifyUseCase(
    private val restoreAccountPhoneVerifyRepository: RestoreAccountPhoneVerifyRepository
) : RestoreAccountPhoneVerifyUseCase {
    override suspend fun verifyPhone(params: PhoneVerifyParams): Result2<PhoneVerifyResult> =
        with(restoreAccountPhoneVerifyRepository) {
            // Naming the repository in the call makes it reach the repository's verifyPhone and
            // not this override of the same name.
            runCatching { restoreAccountPhoneVerifyRepository.verifyPhone(params) }.fold(
                onSuccess = { Result2.Success(it) },
                onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
            )
        }
}

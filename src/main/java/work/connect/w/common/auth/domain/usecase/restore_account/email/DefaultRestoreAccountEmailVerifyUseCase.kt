/*
 * Runs email verification for account restore through the repository, mapping a returned
 * EmailVerifyResult to Result2.Success and any thrown exception to what ErrorLogger.error returns.
 */
package work.connect.w.common.auth.domain.usecase.restore_account.email

import app.emailverify.ChatViewData
import app.emailverify.EmailVerifyResult
import emailusecase.RestoreAccountEmailVerifyUseCase
import logging.ErrorLogger
import repository.RestoreAccountEmailVerifyRepository
import app.result2.Result2

internal class DefaultRestoreAccountEmailVerifyUseCase(
    private val restoreAccountEmailVerifyRepository: RestoreAccountEmailVerifyRepository
) : RestoreAccountEmailVerifyUseCase {
    override suspend fun verifyEmail(data: ChatViewData): Result2<EmailVerifyResult> = with(restoreAccountEmailVerifyRepository) {
        // With makes the repository the receiver, so verifyEmail here is the repository's method
        // rather than this override.
        runCatching { verifyEmail(data) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
        )
    }
}

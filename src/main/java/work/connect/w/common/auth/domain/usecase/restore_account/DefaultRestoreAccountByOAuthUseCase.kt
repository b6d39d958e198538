/*
 * Restores an account from OAuth tokens through the repository, wrapping a returned value in
 * Result2.Success and handing any thrown exception to ErrorLogger.error, whose return value
 * becomes the result.
 */
package work.connect.w.common.auth.domain.usecase.restore_account

import logging.ErrorLogger
import auth.OAuthTokensEntity
import repository.RestoreAccountByOAuthRepository
import restoreaccount.RestoreAccountByOAuthUseCase
import app.auth.OAuthRestoreAccountResponseEntity
import app.result2.Result2

internal class DefaultRestoreAccountByOAuthUseCase(
    private val restoreAccountByOAuthRepository: RestoreAccountByOAuthRepository,
) : RestoreAccountByOAuthUseCase {
    override suspend fun restoreOAuthAccount(
        token: OAuthTokensEntity,
    ): Result2<OAuthRestoreAccountResponseEntity> = with(restoreAccountByOAuthRepository) {
        // The with receiver takes priority over this, so the call reaches the repository and not
        // this method.
        runCatching { restoreOAuthAccount(token) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
        )
    }
}

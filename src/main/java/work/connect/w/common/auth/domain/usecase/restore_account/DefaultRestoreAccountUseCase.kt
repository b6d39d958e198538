/*
 * Restores an account from a request body through the repository; a returned value becomes
 * Result2.Success, and a thrown exception goes to ErrorLogger.error, whose return is the result.
 */
package work.connect.w.common.auth.domain.usecase.restore_account

import logging.ErrorLogger
import repository.RestoreAccountRepository
import restoreaccount.RestoreAccountUseCase
import app.auth.RestoreAccountBodyEntity
import app.auth.RestoreAccountResponseEntity
import app.result2.Result2

internal class DefaultRestoreAccountUseCase(
    private val restoreAccountRepository: RestoreAccountRepository
) : RestoreAccountUseCase {
    override suspend fun restoreAccount(
        body: RestoreAccountBodyEntity
    ): Result2<RestoreAccountResponseEntity> = with(restoreAccountRepository) {
        // Through with, this call resolves to the repository's restoreAccount; without with, the
        // method would call itself.
        runCatching { restoreAccount(body) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
        )
    }
}

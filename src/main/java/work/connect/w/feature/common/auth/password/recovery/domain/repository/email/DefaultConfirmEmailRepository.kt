/*
 * Adapts a ResultMapper and a CredentialValidator to ConfirmEmailRepository. Both validity checks
 * go straight to the validator, and sendEmail passes the recovery email to the mapper and wraps
 * its value in Result2.Success. The class holds no state beyond the two injected collaborators.
 */
package work.connect.w.feature.common.auth.password.recovery.domain.repository.email

import data.loader.ConfirmEmailRepository
import app.email.EmailVerificationMessageEntity
import app.email.RecoveryEmailEntity
import app.validation2.CredentialValidator
import logging.ErrorLogger
import mapping.ResultMapper
import app.result2.Result2

class DefaultConfirmEmailRepository(
    private val passwordRecoveryMailUseCase: ResultMapper,
    private val loginFieldsRepository: CredentialValidator,
) : ConfirmEmailRepository {
    /**
     * Null input is handled only by the validator; this class adds no checks of its own.
     */
    override fun isEmailValid(email: String?): Boolean = loginFieldsRepository.isEmailValid(email)
    override fun isPasswordValid(password: String?): Boolean = loginFieldsRepository.isPasswordValid(password)

    /**
     * A mapper exception never escapes. runCatching turns it into whatever ErrorLogger.error
     * returns, and it prints to System.out.
     */
    override suspend fun sendEmail(
        recoveryEmail: RecoveryEmailEntity,
    ): Result2<EmailVerificationMessageEntity> = runCatching {
        passwordRecoveryMailUseCase.sendEmail(recoveryEmail)
    }
        .fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
        )
}

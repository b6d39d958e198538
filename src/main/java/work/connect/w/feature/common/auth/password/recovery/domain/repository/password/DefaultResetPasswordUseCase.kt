/*
 * Implements ProfileUpdater over a CredentialValidator and an EntityMapper. Validity checks are
 * forwarded unchanged, and updatePassword passes the reset entity to resetPassword and wraps the
 * returned session in Result2.Success.
 */
package work.connect.w.feature.common.auth.password.recovery.domain.repository.password

import app.validation2.CredentialValidator
import logging.ErrorLogger
import app.password.ResetPasswordEntity
import mapping.EntityMapper
import app.profile.ProfileUpdater
import app.result2.Result2
import app.entity.UserSessionEntity

class DefaultResetPasswordUseCase(
    private val loginFieldsRepository: CredentialValidator,
    private val resetPasswordRepository: EntityMapper,
) : ProfileUpdater {
    override fun isEmailValid(email: String?): Boolean = loginFieldsRepository.isEmailValid(email)
    override fun isPasswordValid(password: String?): Boolean = loginFieldsRepository.isPasswordValid(password)

    override suspend fun updatePassword(
        resetPasswordEntity: ResetPasswordEntity,
    ): Result2<UserSessionEntity> = runCatching {
        resetPasswordRepository.resetPassword(resetPasswordEntity)
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) },
    )
}

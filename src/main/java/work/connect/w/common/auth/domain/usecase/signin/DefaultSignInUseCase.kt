/*
 * Implements ItemRepository by delegating credential checks to a CredentialValidator and sign-in
 * to a SignInRepository. The field checks pass straight through. signIn catches any exception from
 * the repository and turns it into a result instead of propagating it.
 */
package work.connect.w.common.auth.domain.usecase.signin

import auth.repository.SignInRepository
import logging.ErrorLogger
import app.validation2.CredentialValidator
import app.result2.Result2
import app.entity.UserSessionEntity
import auth.signin.SignInEntity
import domain.repository.ItemRepository

class DefaultSignInUseCase(
    val repository: SignInRepository,
    private val loginFieldsRepository: CredentialValidator,
) : ItemRepository {

    override fun isEmailValid(email: String?): Boolean = loginFieldsRepository.isEmailValid(email)

    override fun isPasswordValid(password: String?): Boolean = loginFieldsRepository.isPasswordValid(password)

    /**
     * The failure branch's value is whatever ErrorLogger.error returns. That call receives
     * System.out, a message and the throwable twice, and its return must be a
     * Result2<UserSessionEntity>.
     */
    override suspend fun signIn(entity: SignInEntity): Result2<UserSessionEntity> =
        runCatching { repository.signIn(entity) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
        )
}

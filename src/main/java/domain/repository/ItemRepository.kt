package domain.repository

import app.entity.UserSessionEntity
import app.result2.Result2
import app.validation2.CredentialValidator
import auth.signin.SignInEntity

/**
 * Signs in with the given sign-in data; also carries the credential validation rules.
 */
interface ItemRepository: CredentialValidator {

    suspend fun signIn(entity: SignInEntity): Result2<UserSessionEntity>
}

package domain.repository

import app.entity.AuthResultEntity
import app.result2.Result2
import app.validation2.CredentialValidator
import auth.signin.SignInEntity

/**
 * Fetches an auth result for the given sign-in data; also carries the credential validation rules.
 */
interface ItemRepository: CredentialValidator {

    suspend fun fetch(signIn: SignInEntity): Result2<AuthResultEntity>
}

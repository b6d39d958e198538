package auth.repository

import app.entity.UserSessionEntity
import auth.signin.SignInEntity

/**
 * Signs in with e-mail or phone and password and gives the new session.
 */
interface SignInRepository {
    /**
     * Returns the session directly, so any failure reaches the caller as an exception.
     */
    suspend fun signIn(entity: SignInEntity): UserSessionEntity
}

/*
 * Declares one suspending signIn call mapping a SignInEntity to a UserSessionEntity.
 */
package repository

import app.entity.UserSessionEntity
import auth.signin.SignInEntity

interface OrderDetailRepository {
    suspend fun signIn(request: SignInEntity): UserSessionEntity
}

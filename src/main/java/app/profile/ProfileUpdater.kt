/*
 * Extends CredentialValidator with a suspending password update that returns a Result2 of the user
 * session.
 */
package app.profile

import app.entity.UserSessionEntity
import app.password.ResetPasswordEntity
import app.result2.Result2
import app.validation2.CredentialValidator

interface ProfileUpdater : CredentialValidator {
    suspend fun updatePassword(resetPasswordEntity: ResetPasswordEntity): Result2<UserSessionEntity>
}

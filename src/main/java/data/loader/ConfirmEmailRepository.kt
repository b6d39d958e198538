/*
 * Adds to CredentialValidator a suspending sendEmail that takes the recovery email and returns its
 * verification message wrapped in Result2.
 */
package data.loader

import app.email.EmailVerificationMessageEntity
import app.email.RecoveryEmailEntity
import app.result2.Result2
import app.validation2.CredentialValidator

interface ConfirmEmailRepository : CredentialValidator {
    suspend fun sendEmail(recoveryEmail: RecoveryEmailEntity): Result2<EmailVerificationMessageEntity>
}

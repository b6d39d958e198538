package mapping

import app.email.EmailVerificationMessageEntity
import app.email.RecoveryEmailEntity

/**
 * Sends a recovery email and gives the verification message the server returns.
 */
interface ResultMapper {
    suspend fun sendEmail(entity: RecoveryEmailEntity): EmailVerificationMessageEntity
}

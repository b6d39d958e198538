package mapping

import app.email.EmailVerificationMessageEntity
import app.email.RecoveryEmailEntity

/**
 * Returns null when a recovery email yields no verification message.
 */
internal interface ResultMapper {
    suspend fun map(input: RecoveryEmailEntity): EmailVerificationMessageEntity?
}

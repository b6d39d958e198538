/*
 * Declares one suspending verify call from email.ChatViewData to VerificationMessageEntity, the
 * same shape as ExistUserEmailVerification.
 */
package repository

import email.ChatViewData
import verification.VerificationMessageEntity

interface NewUserEmailVerification {
    suspend fun verify(email: ChatViewData): VerificationMessageEntity
}

/*
 * Declares one suspending call taking an email.ChatViewData and returning a
 * VerificationMessageEntity.
 */
package repository

import email.ChatViewData
import verification.VerificationMessageEntity

interface ExistUserEmailVerification {
    suspend fun verify(email: ChatViewData): VerificationMessageEntity
}

package repository

import email.ChatViewData
import email.EmailVerifyResult

/**
 * Takes the email as ChatViewData rather than String, returning EmailVerifyResult.
 */
interface RestoreAccountEmailVerifyRepository {
    suspend fun verify(email: ChatViewData): EmailVerifyResult
}

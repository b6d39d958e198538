/*
 * Declares one suspending call from an app.emailverify.ChatViewData, not email.ChatViewData, to an
 * EmailVerifyResult.
 */
package repository

import app.emailverify.ChatViewData
import app.emailverify.EmailVerifyResult

interface RestoreAccountEmailVerifyRepository {
    suspend fun verifyEmail(chatViewData: ChatViewData): EmailVerifyResult
}

/*
 * The account-restore e-mail check, giving its outcome wrapped in Result2.
 */
package emailusecase

import app.emailverify.ChatViewData
import app.emailverify.EmailVerifyResult
import app.result2.Result2

interface RestoreAccountEmailVerifyUseCase {
    suspend fun verifyEmail(data: ChatViewData): Result2<EmailVerifyResult>
}

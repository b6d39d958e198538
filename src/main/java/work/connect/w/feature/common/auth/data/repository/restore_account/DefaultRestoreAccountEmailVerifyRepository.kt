/*
 * Sends the text of a chat message to the account-restore email endpoint and turns the
 * deserialized reply into an EmailVerifyResult that carries the server's message.
 */
package work.connect.w.feature.common.auth.data.repository.restore_account

import app.account.AccountRestoreEmailVerifyModel
import app.account.EmailModel
import app.emailverify.ChatViewData
import app.emailverify.EmailVerifyResult
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import repository.RestoreAccountEmailVerifyRepository

class DefaultRestoreAccountEmailVerifyRepository(val httpClient: HttpClient) :
        RestoreAccountEmailVerifyRepository {
    override suspend fun verifyEmail(chatViewData: ChatViewData): EmailVerifyResult =
            httpClient
                    .post<AccountRestoreEmailVerifyModel>(urlString = "/auth/restore-mail") {
                        // The chat message text is sent unchanged as the email address, and a null
                        // message in the reply becomes an empty string.
                        body = EmailModel(email = chatViewData.message)
                    }
                    .run { EmailVerifyResult(message = message.orEmpty()) }
}

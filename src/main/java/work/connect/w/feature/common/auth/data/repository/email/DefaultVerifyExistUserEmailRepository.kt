package work.connect.w.feature.common.auth.data.repository.email

import app.account.EmailModel
import app.mapping2.EmailVerificationErrorMapper
import app.verification4.VerificationMessageModel
import email.ChatViewData
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import repository.ExistUserEmailVerification
import verification.VerificationMessageEntity

/**
 * Sends the confirmation mail for the new e-mail of a signed-in user, like the phone change does
 * under "verifications/". A failure is rethrown with the name of the matching EmailVerificationErrors
 * as its message, which the profile screen maps back to the text it shows.
 */
class DefaultVerifyExistUserEmailRepository(
    private val httpClient: HttpClient,
    private val emailVerificationErrorMapper: EmailVerificationErrorMapper,
) : ExistUserEmailVerification {
    override suspend fun verify(email: ChatViewData): VerificationMessageEntity {
        // Every failure is wrapped, network errors too. The mapper sees only the error's message,
        // empty when there is none, and the original error is kept as the cause.
        val response = runCatching {
            httpClient.post<VerificationMessageModel> {
                url("verifications/verify-email")
                // The role goes out as its enum name upper-cased, or as null when the view data
                // has no role.
                body = EmailModel(email = email.email, userRole = email.userRole?.name?.uppercase())
            }
        }.getOrElse { error ->
            throw Exception(emailVerificationErrorMapper.map(error.message.orEmpty()).name, error)
        }
        // A missing server message becomes an empty string, never null.
        return VerificationMessageEntity(message = response.message.orEmpty())
    }
}

package work.connect.w.feature.common.auth.data.repository.email

import app.verification4.VerificationMessageModel
import auth.token.TokenModel
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import repository.VerifyEmailTokenRepository

/**
 * Confirms the new e-mail of a signed-in user with the token from the mail's link
 * (".../verify-email-code/{token}"); a rejected token throws.
 */
class DefaultVerifyEmailTokenRepository(
    private val httpClient: HttpClient,
) : VerifyEmailTokenRepository {
    /**
     * The parsed VerificationMessageModel is thrown away; success means only that the call
     * returned without throwing.
     */
    override suspend fun verifyToken(token: String) {
        httpClient.post<VerificationMessageModel> {
            url("verifications/verify-email-code")
            body = TokenModel(token)
        }
    }
}

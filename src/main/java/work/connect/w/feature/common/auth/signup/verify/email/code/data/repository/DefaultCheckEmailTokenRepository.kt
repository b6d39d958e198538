/*
 * Checks an email code token by posting it to the check-email-code endpoint, then decoding that
 * same token and mapping it into chat view data for the caller.
 */
package work.connect.w.feature.common.auth.signup.verify.email.code.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import app.auth2.BaseMediaModel
import app.chatview.ChatViewData
import mapping.mapWith
import app.mapping.ChatItemMapper
import app.mapping.TokenMapper
import app.verification4.VerificationMessageModel
import auth.token.TokenModel

class DefaultCheckEmailTokenRepository(
    private val ktorHttpClient: HttpClient,
    private val mapper: TokenMapper,
    private val decoder: BaseMediaModel,
    private val responseMapper: ChatItemMapper
) : CheckEmailTokenRepository {
    override suspend operator fun invoke(token: String): ChatViewData {

        // The raw token is wrapped in a TokenModel so it goes out as the request body.
        val request=
        TokenModel(token)
        // The server response is only awaited; the result is built from the token itself.
        ktorHttpClient.post<VerificationMessageModel>(
            path = "/auth/check-email-code",
            body = request
        )
        // Decoding runs only after the post returns, so an exception from the post skips it.
        val result =decoder.decodeWithNamedValue(token)
        return result.mapWith ( responseMapper)
    }
}

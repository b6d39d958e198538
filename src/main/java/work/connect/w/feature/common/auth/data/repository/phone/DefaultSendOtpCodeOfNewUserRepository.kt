package work.connect.w.feature.common.auth.data.repository.phone

import authrepository.NewUserOtpRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.http.appendEncodedPathSegments
import app.text2.TextPairMapper
import otprequest.PhoneOtpRequest

class DefaultSendOtpCodeOfNewUserRepository(
    private val client: HttpClient,
    private val otpCodeBodyModelMapper: TextPairMapper,
) : NewUserOtpRepository {
    /**
     * Nothing is returned; a failed check shows up only as an exception thrown by the request.
     */
    override suspend fun verifyOtpCode(item: PhoneOtpRequest) {
        // The response text is read but not used.
        client.post<String> {

            url {
                appendEncodedPathSegments("auth/check-phone-code")
            }

            // The mapper turns the request into the body sent with the post.
            body = otpCodeBodyModelMapper.map(item)
        }
    }
}

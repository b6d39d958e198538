/*
 * Posts a new user's phone OTP to the phone-code check endpoint and returns nothing. The request
 * body comes from the injected mapper.
 */
package work.connect.w.feature.common.auth.data.repository.phone

import repository.NewUserOtpRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.http.pathComponents
import app.text2.TextPairMapper
import verification.PhoneOtpRequest

class DefaultSendOtpCodeOfNewUserRepository(
    private val client: HttpClient,
    private val otpCodeBodyModelMapper: TextPairMapper,
) : NewUserOtpRepository {
    override suspend fun verifyOtpCode(item: PhoneOtpRequest) {
        // The response text is read but not used.
        client.post<String> {

            url {
                pathComponents("auth", "check-phone-code")
            }

            // The mapper converts the whole request into the body, so its output decides which
            // fields the server receives.
            body = otpCodeBodyModelMapper.convert(item)
        }
    }
}

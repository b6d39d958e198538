/*
 * Asks the server for a verification code for a new user's phone. The injected mapper turns the
 * request into the body, which is POSTed to the phone-verify endpoint. The code from the reply is
 * then wrapped in a PhoneVerifyResult.
 */
package work.connect.w.feature.common.auth.data.repository.phone

import app.model2.SendOtpCodeResponseModel
import app.text2.UpperCaseMapper
import verification.PhoneVerifyRequest
import verification.PhoneVerifyResult
import repository.VerifyNewUserPhoneRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url

class DefaultVerifyNewUserPhoneRepository(
    private val client: HttpClient,
    private val userPhoneBodyModelMapper: UpperCaseMapper,
): VerifyNewUserPhoneRepository {

    override suspend fun verifyPhone(request: PhoneVerifyRequest): PhoneVerifyResult {
        return client.post<SendOtpCodeResponseModel>{
            url("/auth/phone-verify")
            // The body is whatever convert returns for the request, so the data sent depends on
            // that mapper.
            body = userPhoneBodyModelMapper.convert(request)
        }.let {
            // An absent otpCode turns into an empty string rather than null.
            PhoneVerifyResult(it.otpCode.orEmpty())
        }
    }
}

/*
 * Fetches the one-time code for an already registered phone with a GET request that carries the
 * number in the URL path, and wraps the code from the server's reply in a PhoneVerifyResult.
 */
package work.connect.w.feature.common.auth.data.repository.phone

import app.model2.SendOtpCodeResponseModel
import verification.PhoneVerifyResult
import repository.VerifyExistUserPhoneRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url

class DefaultVerifyExistUserPhoneRepository(
    private val ktorClient: HttpClient,
): VerifyExistUserPhoneRepository {

    override suspend fun verifyPhone(phone: String): PhoneVerifyResult {
        return ktorClient.get<SendOtpCodeResponseModel>{
            url("verifications/code-for-phone/$phone")
        }.let {
            // A missing otpCode becomes an empty string, so the result never holds null.
            PhoneVerifyResult(it.otpCode.orEmpty())
        }
    }
}

/*
 * Submits an existing user's OTP code to the phone verification endpoint with a PATCH request. It
 * returns a new result built from the code in the server's reply.
 */
package work.connect.w.feature.common.auth.data.repository.phone

import repository.ExistsUserOtpRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import io.ktor.http.pathComponents
import verification.OtpVerificationResult
import app.model2.CodeModel
import app.model2.OtpCodeModel

class DefaultSendOtpCodeOfExistsUserRepository(
    private val ktorClient: HttpClient,
) : ExistsUserOtpRepository {
    override suspend fun verifyOtpCode(item: OtpVerificationResult): OtpVerificationResult {
        val response: OtpCodeModel = ktorClient.patch {
            url {
                pathComponents("verifications", "verify-phone")
            }

            // Only the code travels in the body. Any other data in the incoming result is not
            // sent.
            body = CodeModel(
                code = item.code
            )
        }

        // A null otpCode in the reply becomes an empty string, so callers always get a non-null
        // code.
        return OtpVerificationResult(
            code = response.otpCode ?: ""
        )
    }
}

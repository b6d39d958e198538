/*
 * Asks the restore-phone endpoint to send an OTP code for a phone number and role. The reply is
 * deserialized into a SendOtpCodeResponseModel, whose code is then wrapped in a PhoneVerifyResult.
 */
package work.connect.w.feature.common.auth.data.repository.restore_account

import app.model2.PhoneNumberModel
import app.model2.SendOtpCodeResponseModel
import app.phoneverify.PhoneVerifyParams
import app.phoneverify.PhoneVerifyResult
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import repository.RestoreAccountPhoneVerifyRepository

class DefaultRestoreAccountPhoneVerifyRepository(private val httpClient: HttpClient) :
        RestoreAccountPhoneVerifyRepository {
    /**
     * The reply's otpCode is stored in the result's test field, and a missing code becomes an
     * empty string.
     */
    override suspend fun verifyPhone(params: PhoneVerifyParams): PhoneVerifyResult =
            httpClient
                    .post<SendOtpCodeResponseModel>(urlString = "/auth/restore-phone") {
                        // The role's name is upper-cased before sending, so a name such as abc
                        // goes out as ABC.
                        body =
                                PhoneNumberModel(
                                        phoneNumber = params.phone,
                                        role = params.role.name.uppercase()
                                )
                    }
                    .run { PhoneVerifyResult(test = otpCode.orEmpty()) }
}

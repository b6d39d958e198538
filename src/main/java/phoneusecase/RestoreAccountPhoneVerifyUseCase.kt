/*
 * Verifies a phone number during account restoration and returns the outcome wrapped in Result2.
 */
package phoneusecase

import app.phoneverify.PhoneVerifyParams
import app.phoneverify.PhoneVerifyResult
import app.result2.Result2

interface RestoreAccountPhoneVerifyUseCase {
    suspend fun verifyPhone(params: PhoneVerifyParams): Result2<PhoneVerifyResult>
}

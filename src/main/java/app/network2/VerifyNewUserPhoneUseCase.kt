/*
 * Suspending phone check that takes a full PhoneVerifyRequest rather than a bare phone string.
 */
package app.network2

import app.result2.Result2
import verification.PhoneVerifyRequest
import verification.PhoneVerifyResult

interface VerifyNewUserPhoneUseCase {
    suspend fun verifyPhone(request: PhoneVerifyRequest): Result2<PhoneVerifyResult>
}

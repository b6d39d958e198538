/*
 * Suspending check of a bare phone string, returning a PhoneVerifyResult wrapped in Result2.
 */
package app.network2

import app.result2.Result2
import verification.PhoneVerifyResult

interface VerifyExistUserPhoneUseCase {
    suspend fun verifyPhone(phone: String): Result2<PhoneVerifyResult>
}

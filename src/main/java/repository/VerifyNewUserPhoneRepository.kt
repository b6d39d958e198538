/*
 * Declares one suspending call from a PhoneVerifyRequest to a verification.PhoneVerifyResult.
 */
package repository

import verification.PhoneVerifyRequest
import verification.PhoneVerifyResult

interface VerifyNewUserPhoneRepository {
    suspend fun verifyPhone(request: PhoneVerifyRequest): PhoneVerifyResult
}

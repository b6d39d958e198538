/*
 * Declares one suspending call from a phone string to a verification.PhoneVerifyResult.
 */
package repository

import verification.PhoneVerifyResult

interface VerifyExistUserPhoneRepository {
    suspend fun verifyPhone(phone: String): PhoneVerifyResult
}

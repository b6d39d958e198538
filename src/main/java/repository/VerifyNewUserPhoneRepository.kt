package repository

import phone.PhoneVerifyRequest
import phone.PhoneVerifyResult

/**
 * Takes a PhoneVerifyRequest and returns the same result type as the existing-user check.
 */
interface VerifyNewUserPhoneRepository {
    suspend fun verify(params: PhoneVerifyRequest): PhoneVerifyResult
}

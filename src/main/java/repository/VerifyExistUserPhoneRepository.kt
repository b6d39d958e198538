package repository

import phone.PhoneVerifyResult

/**
 * Takes the phone as a plain String, unlike the new-user request object.
 */
interface VerifyExistUserPhoneRepository {
    suspend fun verify(phone: String): PhoneVerifyResult
}

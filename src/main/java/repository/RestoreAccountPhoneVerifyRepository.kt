package repository

import phone.PhoneVerifyParams
import phone.PhoneVerifyResult

/**
 * Suspends, taking PhoneVerifyParams and returning a non-null PhoneVerifyResult.
 */
interface RestoreAccountPhoneVerifyRepository {
    suspend fun verify(body: PhoneVerifyParams): PhoneVerifyResult
}

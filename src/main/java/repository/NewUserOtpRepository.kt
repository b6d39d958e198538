package repository

import phone.PhoneOtpRequest

/**
 * Returns Unit, so failure can only surface as a thrown exception.
 */
interface NewUserOtpRepository {
    suspend fun requestOtp(body: PhoneOtpRequest)
}

/*
 * Declares one suspending call that takes a PhoneOtpRequest and returns Unit, so callers get no
 * result value.
 */
package repository

import verification.PhoneOtpRequest

interface NewUserOtpRepository {
    suspend fun verifyOtpCode(item: PhoneOtpRequest)
}

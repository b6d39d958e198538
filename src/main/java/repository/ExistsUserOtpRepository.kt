package repository

import phone.OtpVerificationResult

/**
 * The request body and the reply share the OtpVerificationResult type.
 */
interface ExistsUserOtpRepository {
    suspend fun checkOtp(body: OtpVerificationResult): OtpVerificationResult
}

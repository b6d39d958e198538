/*
 * Declares one suspending call that takes and returns an OtpVerificationResult.
 */
package repository

import verification.OtpVerificationResult

interface ExistsUserOtpRepository {
    suspend fun verifyOtpCode(item: OtpVerificationResult): OtpVerificationResult
}

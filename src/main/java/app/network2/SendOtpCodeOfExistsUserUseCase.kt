package app.network2

import app.result2.Result2
import verification.OtpVerificationResult

/**
 * Takes and returns an OtpVerificationResult, with the outcome wrapped in Result2.
 */
interface SendOtpCodeOfExistsUserUseCase {
    /**
     * Sends an OTP code to an existing user.
     *
     * @param param the verification parameters
     * @return the result of the request
     */
    suspend fun verifyOtpCode(
        verificationResult: OtpVerificationResult,
    ): Result2<OtpVerificationResult>
}

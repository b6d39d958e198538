package app.network2

import app.result2.Result2
import verification.PhoneOtpRequest

/**
 * Sends an OTP code to a new user.
 */
interface SendOtpCodeOfNewUserUseCase {
    /**
     * Sends the OTP request.
     *
     * @param param the request to send
     * @return the result of the request
     */
    suspend fun verifyOtpCode(
        request: PhoneOtpRequest,
    ): Result2<Unit>
}

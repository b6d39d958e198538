package verification

/**
 * An OTP code sent to or returned by the phone verification of a signed-in user.
 */
data class OtpVerificationResult(val code: String)

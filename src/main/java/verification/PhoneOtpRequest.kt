package verification

/**
 * The OTP code a new user received on the given phone.
 */
data class PhoneOtpRequest(val phone: String, val otpCode: String)

package verification

/**
 * otpCode holds the code the server returns outside production, else "".
 */
data class PhoneVerifyResult(val otpCode: String)

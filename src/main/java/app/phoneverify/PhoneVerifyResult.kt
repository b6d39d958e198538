package app.phoneverify

/**
 * test holds the OTP code the server returns outside production, else "".
 */
data class PhoneVerifyResult(val test: String)

package validator

/**
 * An OTP code is valid when it has exactly six digits.
 */
class OtpCodeValidator {
    /**
     * isDigit accepts any Unicode digit, not only ASCII 0 to 9.
     */
    fun validate(otpCode: String): Boolean = otpCode.length == OTP_CODE_LENGTH && otpCode.all { it.isDigit() }

    private companion object {
        const val OTP_CODE_LENGTH = 6
    }
}

/*
 * Checks phone input in two separate ways: isValid accepts only ASCII digits, and isInvalid flags
 * a wrong length.
 */
package phone

import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.text.Regex

internal class PhoneNumberValidator(
    phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance(),
) : StringValidator {
    /**
     * The * quantifier lets an empty string pass, so length is left to isInvalid.
     */
    override fun isValid(data: String): Boolean =
        data.matches(Regex("^[0-9]*\$"))

    // True when the length lies outside [8, 13)
    override fun isInvalid(data: String): Boolean {
        val minLength = 8
        val maxLength = 13
        // For example, 12 characters pass, while 7 or 13 are flagged invalid.
        return data.length !in minLength..< maxLength
    }
}

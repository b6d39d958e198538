/*
 * Maps an email verification error code string to an EmailVerificationErrors constant by comparing
 * it with the upper-cased name of each listed constant.
 */
package app.mapping2

import app.result2.Mapper
import work.connect.w.feature.common.auth.data.EmailVerificationErrors
import java.util.Locale

class EmailVerificationErrorMapper : Mapper<String, EmailVerificationErrors> {

    override fun map(item: String): EmailVerificationErrors {
        // The input itself is not upper-cased, so matching is exact and case-sensitive:
        // "email_wrong" matches no branch and falls to the default.
        val mappedValue = when (item) {
            EmailVerificationErrors.EMAIL_ALREADY_TAKEN.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.EMAIL_ALREADY_TAKEN

            EmailVerificationErrors.EMAIL_ALREADY_VERIFY.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.EMAIL_ALREADY_VERIFY

            EmailVerificationErrors.EMAIL_SERVICE_NOT_AVAILABLE.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.EMAIL_SERVICE_NOT_AVAILABLE

            EmailVerificationErrors.EMAIL_NOT_VERIFIED.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.EMAIL_NOT_VERIFIED

            EmailVerificationErrors.EMAIL_WRONG.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.EMAIL_WRONG

            EmailVerificationErrors.USER_IS_DELETED.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.USER_IS_DELETED

            EmailVerificationErrors.USER_NOT_FOUND.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.USER_NOT_FOUND

            EmailVerificationErrors.USER_WRONG.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.USER_WRONG

            EmailVerificationErrors.SESSION_TIME_EXPIRED.name.uppercase(Locale.ROOT) ->
                EmailVerificationErrors.SESSION_TIME_EXPIRED

            else -> {
                // Any unmatched value, including an empty string, lands here. The result is then
                // identical to an exact SESSION_TIME_EXPIRED match.
                EmailVerificationErrors.SESSION_TIME_EXPIRED
            }
        }
        return mappedValue
    }
}

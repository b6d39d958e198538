/*
 * Maps a phone verification error code string to a PhoneVerificationErrors constant by exact
 * comparison with the upper-cased constant names.
 */
package app.mapping2

import app.result2.Mapper
import work.connect.w.feature.common.auth.data.PhoneVerificationErrors
import java.util.Locale

class PhoneVerificationErrorMapper : Mapper<String, PhoneVerificationErrors> {

    override fun map(item: String): PhoneVerificationErrors {
        // The input is compared as given, so "phone_wrong" or a padded " PHONE_WRONG" skips every
        // branch.
        val mappedValue = when (item) {
            PhoneVerificationErrors.PHONE_ALREADY_TAKEN.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.PHONE_ALREADY_TAKEN

            PhoneVerificationErrors.PHONE_NOT_VERIFIED.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.PHONE_NOT_VERIFIED

            PhoneVerificationErrors.PHONE_WRONG.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.PHONE_WRONG

            PhoneVerificationErrors.SMS_SERVICE_NOT_AVAILABLE.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.SMS_SERVICE_NOT_AVAILABLE

            PhoneVerificationErrors.USER_IS_DELETED.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.USER_IS_DELETED

            PhoneVerificationErrors.USER_NOT_FOUND.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.USER_NOT_FOUND

            PhoneVerificationErrors.USER_WRONG.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.USER_WRONG

            PhoneVerificationErrors.SESSION_TIME_EXPIRED.name.uppercase(Locale.ROOT) ->
                PhoneVerificationErrors.SESSION_TIME_EXPIRED

            else -> {
                // Empty, unknown or differently cased codes all resolve to SESSION_TIME_EXPIRED,
                // the same value the explicit branch above returns.
                PhoneVerificationErrors.SESSION_TIME_EXPIRED
            }
        }
        return mappedValue
    }
}

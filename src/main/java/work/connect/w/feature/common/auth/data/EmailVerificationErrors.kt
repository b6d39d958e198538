/*
 * Ties each e-mail verification error to the string the user sees through textId. The entry's name
 * is the only link to the error, so renaming an entry changes the exception message that
 * DefaultVerifyExistUserEmailRepository throws.
 */
package work.connect.w.feature.common.auth.data

import androidx.annotation.StringRes
import work.connect.w.R

/**
 * Error codes the backend returns for e-mail verification, each with the text shown to the user.
 */
enum class EmailVerificationErrors(@StringRes val textId: Int) {
    EMAIL_ALREADY_TAKEN(R.string.email_verification_error_email_already_taken),
    EMAIL_ALREADY_VERIFY(R.string.email_verification_error_email_already_verified),
    EMAIL_NOT_VERIFIED(R.string.email_is_not_verified),
    EMAIL_SERVICE_NOT_AVAILABLE(R.string.email_verification_error_email_service_not_available),
    EMAIL_WRONG(R.string.email_verification_error_email_wrong),
    SESSION_TIME_EXPIRED(R.string.email_confirmation_expired),
    USER_IS_DELETED(R.string.account_is_deleted),
    /**
     * USER_NOT_FOUND and USER_WRONG reuse the phone-verification strings, so both verification
     * flows show the same text for them.
     */
    USER_NOT_FOUND(R.string.phone_verification_error_user_not_found),
    USER_WRONG(R.string.phone_verification_error_user_wrong),
}

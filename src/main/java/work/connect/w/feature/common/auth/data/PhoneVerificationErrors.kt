package work.connect.w.feature.common.auth.data

import androidx.annotation.StringRes
import work.connect.w.R

/**
 * Error codes the backend returns for phone verification, each with the text shown to the user.
 */
enum class PhoneVerificationErrors(@StringRes val textId: Int) {
    /**
     * USER_IS_DELETED, USER_NOT_FOUND and USER_WRONG use the same strings as in
     * EmailVerificationErrors, so editing those texts changes both flows.
     */
    PHONE_ALREADY_TAKEN(R.string.phone_verification_error_phone_already_taken),
    PHONE_NOT_VERIFIED(R.string.phone_is_not_verified),
    PHONE_WRONG(R.string.phone_verification_error_phone_wrong),
    SMS_SERVICE_NOT_AVAILABLE(R.string.phone_verification_error_sms_service_not_available),
    USER_IS_DELETED(R.string.account_is_deleted),
    USER_NOT_FOUND(R.string.phone_verification_error_user_not_found),
    USER_WRONG(R.string.phone_verification_error_user_wrong),
    SESSION_TIME_EXPIRED(R.string.phone_verification_error_session_time_expired),
}

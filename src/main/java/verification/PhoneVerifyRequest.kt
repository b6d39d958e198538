package verification

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * A phone number to send a sign-up OTP to, with the role the new user chose.
 */
data class PhoneVerifyRequest(val phone: String, val userRole: UserRoleEntity)

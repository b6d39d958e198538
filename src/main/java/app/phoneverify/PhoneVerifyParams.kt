package app.phoneverify

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * The phone number of an account to restore and the role it was registered with.
 */
data class PhoneVerifyParams(val phone: String, val role: UserRoleEntity)

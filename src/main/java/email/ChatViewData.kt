package email

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * The e-mail a new user signs up with and the role chosen for the account.
 */
data class ChatViewData(val email: String, val userRole: UserRoleEntity? = null)

/*
 * Carries the nullable tokens, expiration date and role returned by an OAuth account restore.
 */
package app.auth3

import work.connect.w.common_enum.data.role.UserRoleModel

data class OAuthRestoreAccountResponseModel(
    val token: String? = null,
    val refreshToken: String? = null,
    val expirationDate: String? = null,
    val role: UserRoleModel? = null,
)

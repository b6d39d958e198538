package app.auth

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Response-Entity für die OAuth-Kontowiederherstellung.
 */
data class OAuthRestoreAccountResponseEntity(
    val token: String,
    val refreshToken: String,
    val expirationDate: String,
    val role: UserRoleEntity
)

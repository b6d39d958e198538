/*
 * Holds a session's access and refresh tokens, its expiration as plain text and its role; the
 * defaults give a tokenless Guest session.
 */
package app.entity

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

data class UserSessionEntity(
    val token: String = "",
    val refreshToken: String = "",
    val expirationDate: String = "",
    val role: UserRoleEntity = UserRoleEntity.Guest
)

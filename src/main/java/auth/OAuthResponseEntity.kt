/*
 * Groups token, refresh token, expiration date (kept as a string), role, step state and
 * city-update info into one immutable value.
 */
package auth

import work.connect.w.common.auth.domain.entity.oAuth.UserStateEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

data class OAuthResponseEntity(
    val token: String,
    val refreshToken: String,
    val expirationDate: String,
    val role: UserRoleEntity,
    val step: UserStateEntity,
    val needUpdateInfo: InfoToUpdateEntity,
)

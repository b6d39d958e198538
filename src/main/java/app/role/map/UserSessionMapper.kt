/*
 * Translates a reset-password user model into a session entity and back, handing the role to
 * UserRoleMapper in both directions.
 */
package app.role.map

import app.entity.UserSessionEntity
import app.result2.Converter
import app.result2.Mapper
import resetpassword.ResetPasswordUserModel
import app.user.mapping2.UserRoleMapper

class UserSessionMapper(
    private val userRoleModelMapper: UserRoleMapper
) : Mapper<ResetPasswordUserModel, UserSessionEntity>,
    Converter<UserSessionEntity, ResetPasswordUserModel> {
    /**
     * A null token, refresh token or expiration date becomes an empty string, while the role goes
     * to toEntity as it is, even when null.
     */
    override fun map(item: ResetPasswordUserModel): UserSessionEntity = UserSessionEntity(
        token = item.token ?: "",
        refreshToken = item.refreshToken ?: "",
        expirationDate = item.expirationDate ?: "",
        role = userRoleModelMapper.toEntity(item.role)
    )

    /**
     * Arguments are positional and must follow the ResetPasswordUserModel constructor order:
     * token, refresh token, expiration date, role.
     */
    override fun convert(from: UserSessionEntity): ResetPasswordUserModel = ResetPasswordUserModel(
        from.token,
        from.refreshToken,
        from.expirationDate,
        userRoleModelMapper.toRemoteModel(from.role)
    )
}

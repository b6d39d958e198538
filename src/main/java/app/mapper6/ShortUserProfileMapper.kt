/*
 * Converts between the stored UserSession and the domain UserSessionEntity, and passes the role
 * through UserRoleMapper in both directions.
 */
package app.mapper6

import app.entity.UserSessionEntity
import app.profile2.UserSession
import app.result2.Converter
import app.result2.Mapper
import work.connect.w.data.store.user.UserLocalRole

class ShortUserProfileMapper(private val roleMapper: UserRoleMapper) : Mapper<UserSession?, UserSessionEntity>, Converter<UserSessionEntity, UserSession> {

    /**
     * A null session gives an empty token, refresh token and expiration date, and its role is read
     * as GUEST, which maps to Guest.
     */
    override fun map(item: UserSession?): UserSessionEntity = UserSessionEntity(
        token = item?.token.orEmpty(),
        refreshToken = item?.refreshToken.orEmpty(),
        expirationDate = item?.expirationDate.orEmpty(),
        role = roleMapper.map(item?.role ?: UserLocalRole.GUEST)
    )

    override fun convert(item: UserSessionEntity): UserSession = UserSession.newBuilder()
        .setToken(item.token)
        .setRefreshToken(item.refreshToken)
        .setExpirationDate(item.expirationDate)
        .setRole(roleMapper.convert(item.role))
        .build()
}

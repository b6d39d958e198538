package mapping

import app.entity.UserSessionEntity
import app.result2.Converter
import app.result2.Mapper
import proto.UserSession
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Converts the stored session message to the domain session and back; the role is stored by name,
 * and an unknown or empty name reads back as Guest.
 */
class UserSessionMapper : Mapper<UserSession, UserSessionEntity>, Converter<UserSessionEntity, UserSession> {

    /**
     * The role must match an entry name exactly, case included; anything else, an empty string
     * too, reads as Guest.
     */
    override fun map(from: UserSession): UserSessionEntity = UserSessionEntity(
        token = from.token,
        refreshToken = from.refreshToken,
        expirationDate = from.expirationDate,
        role = UserRoleEntity.entries.find { it.name == from.role } ?: UserRoleEntity.Guest
    )

    /**
     * Stores role.name for map to read back, so renaming an enum entry turns stored sessions into
     * Guest.
     */
    override fun convert(from: UserSessionEntity): UserSession = UserSession.newBuilder()
        .setToken(from.token)
        .setRefreshToken(from.refreshToken)
        .setExpirationDate(from.expirationDate)
        .setRole(from.role.name)
        .build()
}

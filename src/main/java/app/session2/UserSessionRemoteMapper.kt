/*
 * Converts the remote session model into the domain session entity and back, passing role
 * translation to the injected role mapper.
 */
package app.session2

import app.entity.UserSessionEntity
import app.result2.Converter
import app.result2.Mapper
import app.role2.UserRoleMapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * map из модели данных в сущность и обратно
 */
class UserSessionRemoteMapper(private val remoteRoleMapper: UserRoleMapper) :
    Mapper<UserSessionRemoteModel, UserSessionEntity>,
    Converter<UserSessionEntity, UserSessionRemoteModel> {
    /**
     * Null strings become empty strings, and a null role becomes Guest without calling the role
     * mapper.
     */
    override fun map(item: UserSessionRemoteModel): UserSessionEntity {
        return UserSessionEntity(
            token = item.token.orEmpty(),
            refreshToken = item.refreshToken.orEmpty(),
            expirationDate = item.expirationDate.orEmpty(),
            role = item.role?.let(remoteRoleMapper::toEntity) ?: UserRoleEntity.Guest
        )
    }

    /**
     * Every field is copied as is except role, so a model read with a null role comes back
     * carrying whatever toModel returns for Guest.
     */
    override fun convert(item: UserSessionEntity): UserSessionRemoteModel {
        return UserSessionRemoteModel(
            token = item.token,
            refreshToken = item.refreshToken,
            expirationDate = item.expirationDate,
            role = remoteRoleMapper.toModel(item.role)
        )
    }
}

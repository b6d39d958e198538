/*
 * Converts user roles between the remote model and the domain entity. Customer and Specialist map
 * one to one. Guest exists only on the entity side and corresponds to a null remote role. map and
 * convert simply delegate to toEntity and toRemoteModel.
 */
package app.user.mapping2

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.data.model.UserRoleRemoteModel

class UserRoleMapper : Mapper<UserRoleRemoteModel, UserRoleEntity> , Converter<UserRoleEntity,UserRoleRemoteModel?> {
    override fun map(item: UserRoleRemoteModel) = toEntity(item)
    override fun convert(item: UserRoleEntity): UserRoleRemoteModel? = toRemoteModel(item)

    fun toRemoteModel(item: UserRoleEntity): UserRoleRemoteModel? {
        return when (item) {
            UserRoleEntity.Customer -> UserRoleRemoteModel.Customer
            UserRoleEntity.Specialist -> UserRoleRemoteModel.Specialist
            // Guest has no remote form, so it becomes null; toEntity maps null back to Guest, so
            // the round trip keeps every role.
            UserRoleEntity.Guest -> null
        }
    }

    /**
     * This accepts null so that an absent remote role resolves to Guest.
     */
    fun toEntity(model: UserRoleRemoteModel?): UserRoleEntity = when (model) {
        UserRoleRemoteModel.Customer -> UserRoleEntity.Customer
        UserRoleRemoteModel.Specialist -> UserRoleEntity.Specialist
        null -> UserRoleEntity.Guest
    }
}

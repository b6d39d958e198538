/*
 * Translates user roles in both directions between UserRoleModel and UserRoleEntity. toEntity
 * serves as Mapper.map and toModel serves as Converter.convert.
 */
package app.role2

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.common_enum.data.role.UserRoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserRoleMapper : Mapper<UserRoleModel, UserRoleEntity>, Converter<UserRoleEntity, UserRoleModel> {
    override fun map(from: UserRoleModel): UserRoleEntity {
        return toEntity(from)
    }

    fun toModel(item: UserRoleEntity): UserRoleModel {
        // This when has no else branch, so adding a role to either type stops compilation until a
        // branch maps it. Keep toEntity in step with it so that a round trip returns the same
        // role.
        return when (item) {
            UserRoleEntity.Customer -> UserRoleModel.Customer
            UserRoleEntity.Specialist -> UserRoleModel.Specialist
            UserRoleEntity.Guest -> UserRoleModel.Guest
        }
    }

    override fun convert(from: UserRoleEntity): UserRoleModel {
        return toModel(from)
    }

    fun toEntity(item: UserRoleModel): UserRoleEntity {
        return when (item) {
            UserRoleModel.Customer -> UserRoleEntity.Customer
            UserRoleModel.Specialist -> UserRoleEntity.Specialist
            UserRoleModel.Guest -> UserRoleEntity.Guest
        }
    }
}

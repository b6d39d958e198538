/*
 * Translates user roles in both directions between the entity and model types, pairing each of
 * Guest, Customer and Specialist with its same-named value.
 */
package app.userrole

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.common_enum.data.role.UserRoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserRoleMapper : Mapper<UserRoleEntity, UserRoleModel>,
    Converter<UserRoleModel, UserRoleEntity> {
    /**
     * Delegates to toRole, so both calls give the same result.
     */
    override fun map(item: UserRoleEntity): UserRoleModel {
        return toRole(item)
    }

    fun toRole(item: UserRoleEntity): UserRoleModel {
        return when (item) {
            UserRoleEntity.Guest -> UserRoleModel.Guest
            UserRoleEntity.Customer -> UserRoleModel.Customer
            UserRoleEntity.Specialist -> UserRoleModel.Specialist
        }
    }

    override fun convert(item: UserRoleModel): UserRoleEntity {
        // Inverse of toRole; a role converted there and back is unchanged.
        return when (item) {
            UserRoleModel.Guest -> UserRoleEntity.Guest
            UserRoleModel.Customer -> UserRoleEntity.Customer
            UserRoleModel.Specialist -> UserRoleEntity.Specialist
        }
    }
}

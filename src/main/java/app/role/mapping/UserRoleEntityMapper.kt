/*
 * Converts user roles between the domain enum and the role model in both directions, mapping
 * customer, specialist and guest to their same-named counterparts.
 */
package app.role.mapping

import app.result2.Converter
import app.result2.Mapper
import role.RoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserRoleEntityMapper : Mapper<UserRoleEntity, RoleModel>, Converter<RoleModel, UserRoleEntity> {
    /**
     * Delegates to mapRoleToModel, which is public so callers can convert a role without going
     * through the Mapper interface.
     */
    override fun map(item: UserRoleEntity): RoleModel {
        return mapRoleToModel(item)
    }

    fun mapRoleToModel(item: UserRoleEntity): RoleModel {
        // The when has no else branch, so adding a role to either type stops compilation until a
        // branch is added here.
        return when (item) {
            UserRoleEntity.Customer -> RoleModel.Customer
            UserRoleEntity.Specialist -> RoleModel.Specialist
            UserRoleEntity.Guest -> RoleModel.Guest
        }
    }

    override fun convert(item: RoleModel): UserRoleEntity {
        return when (item) {
            RoleModel.Customer -> UserRoleEntity.Customer
            RoleModel.Specialist -> UserRoleEntity.Specialist
            RoleModel.Guest -> UserRoleEntity.Guest
        }
    }
}

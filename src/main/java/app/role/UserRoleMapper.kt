/*
 * Converts domain user roles to the RoleModel used by the presentation layer.
 */
package app.role

import app.result2.Mapper
import role.RoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserRoleMapper : Mapper<UserRoleEntity, RoleModel> {
    override fun map(item: UserRoleEntity): RoleModel {
        // The when has no else branch, so a new UserRoleEntity value will not compile until it is
        // mapped here.
        return when (item) {
            UserRoleEntity.Customer -> RoleModel.Customer
            UserRoleEntity.Specialist -> RoleModel.Specialist
            UserRoleEntity.Guest -> RoleModel.Customer // Guest maps to Customer
        }
    }
}

/*
 * Derives the role model from a user session by reading its role field.
 */
package app.role.mapping

import app.entity.UserSessionEntity
import app.result2.Mapper
import role.RoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserSessionRoleMapper : Mapper<UserSessionEntity, RoleModel> {
    /**
     * Customer and specialist sessions map to their same-named role models.
     */
    override fun map(item: UserSessionEntity): RoleModel {
        return when (item.role) {
            UserRoleEntity.Customer -> RoleModel.Customer
            UserRoleEntity.Specialist -> RoleModel.Specialist
            UserRoleEntity.Guest -> TODO("this flow is unreachable")
        }
    }
}

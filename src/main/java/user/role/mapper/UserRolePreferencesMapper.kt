/*
 * Turns a stored role string back into UserRoleEntity by exact, case-sensitive match on the
 * Specialist and Customer names; any other string falls back to Guest.
 */
package user.role.mapper

import app.result2.Mapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

internal class UserRolePreferencesMapper : Mapper<String, UserRoleEntity> {

    override fun map(item: String): UserRoleEntity = when (item) {
        UserRoleEntity.Specialist.name -> UserRoleEntity.Specialist
        UserRoleEntity.Customer.name -> UserRoleEntity.Customer
        else -> UserRoleEntity.Guest
    }
}

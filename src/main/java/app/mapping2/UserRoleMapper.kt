/*
 * Maps a role string to a UserRoleEntity and ignores case.
 */
package app.mapping2

import app.result2.Mapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserRoleMapper : Mapper<String, UserRoleEntity> {

    override fun map(item: String): UserRoleEntity {
        // "CUSTOMER" and "customer" both give Customer. Empty or unrecognised strings give Guest.
        return when {
            item.equals(UserRoleEntity.Customer.name, ignoreCase = true) ->
                UserRoleEntity.Customer

            item.equals(UserRoleEntity.Specialist.name, ignoreCase = true) ->
                UserRoleEntity.Specialist

            else -> UserRoleEntity.Guest
        }
    }
}

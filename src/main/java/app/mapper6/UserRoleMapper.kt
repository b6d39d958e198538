/*
 * Translates user roles between the stored UserLocalRole enum and the domain UserRoleEntity, in
 * both directions.
 */
package app.mapper6

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.data.store.user.UserLocalRole

class UserRoleMapper : Mapper<UserLocalRole, UserRoleEntity>, Converter<UserRoleEntity, UserLocalRole> {

    override fun convert(item: UserRoleEntity): UserLocalRole = when (item) {
        UserRoleEntity.Customer -> UserLocalRole.CUSTOMER
        UserRoleEntity.Specialist -> UserLocalRole.SPECIALIST
        UserRoleEntity.Guest -> UserLocalRole.GUEST
    }

    override fun map(item: UserLocalRole): UserRoleEntity = when (item) {
        UserLocalRole.CUSTOMER -> UserRoleEntity.Customer
        UserLocalRole.SPECIALIST -> UserRoleEntity.Specialist
        UserLocalRole.GUEST -> UserRoleEntity.Guest
        // UNRECOGNIZED falls back to Guest, and Guest converts back as GUEST, so that value is not
        // restored. Each known role maps one to one.
        UserLocalRole.UNRECOGNIZED -> UserRoleEntity.Guest
    }
}

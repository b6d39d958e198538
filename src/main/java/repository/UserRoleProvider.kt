/*
 * Declares suspending set and get of a single UserRoleEntity.
 */
package repository

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

interface UserRoleProvider {
    suspend fun setUserRole(role: UserRoleEntity)
    suspend fun getUserRole(): UserRoleEntity
}

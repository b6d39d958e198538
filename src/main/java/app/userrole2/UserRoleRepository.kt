/*
 * Gets the user role as a Result2 and saves a role, with the save reporting a Completion.
 */
package app.userrole2

import app.result2.Completion
import app.result2.Result2
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

interface UserRoleRepository {
    suspend fun getUserRole(): Result2<UserRoleEntity>
    suspend fun saveUserRole(userRole: UserRoleEntity): Completion
}

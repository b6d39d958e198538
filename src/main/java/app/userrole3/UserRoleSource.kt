/*
 * Supplies the user role as a one-shot fetch or as a nullable stream.
 */
package app.userrole3

import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import kotlinx.coroutines.flow.Flow

interface UserRoleSource {
    suspend fun fetchUserRole(): UserRoleEntity
    fun observeUserRole(): Flow<UserRoleEntity?>
}

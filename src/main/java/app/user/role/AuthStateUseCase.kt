/*
 * Suspending contract for fetching the current user's role, wrapped in a Result2.
 */
package app.user.role

import app.result2.Result2
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

interface AuthStateUseCase {
    suspend fun fetchUserRole(): Result2<UserRoleEntity>
}

package com.example.auth_data.usecase

import app.userrole3.UserRoleSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import session.UserSessionStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Reads the user's role from the stored session; with no session stored the user is a guest.
 */
class DefaultAuthStateRepository(
    private val userSessionStorage: UserSessionStorage,
) : UserRoleSource {

    override suspend fun fetchUserRole(): UserRoleEntity = userSessionStorage.getSession().role

    /**
     * Emits null whenever the stored session is null; mapping that to a guest role is left to
     * collectors.
     */
    override fun observeUserRole(): Flow<UserRoleEntity?> =
        userSessionStorage.currentUserSessionFlow().map { it?.role }
}

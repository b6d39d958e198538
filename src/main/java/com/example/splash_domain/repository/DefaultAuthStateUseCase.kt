package com.example.splash_domain.repository

import app.userrole3.UserRoleSource
import app.result2.Result2
import app.user.role.AuthStateUseCase
import logging.ErrorLogger
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/**
 * Default implementation of [AuthStateUseCase].
 * This use case is responsible for determining the authentication state of a user.
 *
 * @property authStateRepository Repository to obtain the user role information.
 */
class DefaultAuthStateUseCase(
    private val authStateRepository: UserRoleSource
) : AuthStateUseCase {

    /**
     * Determines the user's authentication state.
     * This method safely attempts to fetch the user role. If successful, it returns a Success result
     * containing the UserRoleEntity. If an error occurs during the fetch operation, the error is printed
     * and the result built by [ErrorLogger] is returned.
     *
     * @return Result2<out UserRoleEntity> Success with user role or the error result.
     */
    override suspend fun fetchUserRole(): Result2<UserRoleEntity> = runCatching {
       // runCatching also catches CancellationException, so a cancelled coroutine is turned into
       // the error result instead of ending the caller; any Throwable from fetchUserRole reaches
       // onFailure, and the Throwable is passed to ErrorLogger twice.
       authStateRepository.fetchUserRole()
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
    )

}

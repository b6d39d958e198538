/*
 * Adapts a UserRoleProvider to the UserRoleRepository interface. Each provider call runs inside
 * runCatching, so a thrown exception comes back as a Result2.Failure or Completion.Error value
 * instead of reaching the caller.
 */
package work.connect.w.common.auth.domain.usecase.role

import repository.UserRoleProvider
import app.result2.Completion
import app.result2.Result2
import app.userrole2.UserRoleRepository
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class DefaultSelectedUserRoleUseCase(
    val selectedUserRoleRepository: UserRoleProvider,
) : UserRoleRepository {

    /**
     * A returned role becomes Result2.Success and any exception becomes Result2.Failure.
     */
    override suspend fun getUserRole(): Result2<UserRoleEntity> =
        runCatching { selectedUserRoleRepository.getUserRole() }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { Result2.Failure(it) }
        )

    /**
     * Success carries no value, only Completion.Done. A failure prints a console line before
     * wrapping the exception.
     */
    override suspend fun saveUserRole(entity: UserRoleEntity): Completion =
        runCatching { selectedUserRoleRepository.setUserRole(entity) }.fold(
            onSuccess = { Completion.Done },
            onFailure = {
                println("Error in foldUpdate:\n")
                Completion.Error(it)
            }
        )
}
